-- Rows to try the program with; see README.md.
RUNSCRIPT FROM 'classpath:/schema.sql';
INSERT INTO customer (client_no, name, mode) VALUES
    ('01-0001', 'DELA CRUZ, JUAN', 2),
    ('01-0002', 'SANTOS, MARIA', 2),
    ('02-0001', 'DELA CRUZ, PEDRO', 2),
    ('01-1001', 'RIVERSIDE FARMERS COOPERATIVE', 3),
    ('01-1002', 'BAYANIHAN LENDING ASSOCIATION', 3);
INSERT INTO transaction_form (tx_form_no, client_no, tx_application_date) VALUES
    ('F-0001', '01-0001', DATE '2026-11-03'),
    ('F-0002', '01-0001', DATE '2026-12-01'),
    ('F-0003', '01-0002', DATE '2026-12-05'),
    ('F-0004', '01-1001', DATE '2026-12-07');
INSERT INTO personal_info (form_no, person_type, name) VALUES
    ('F-0002', 'CM1', 'REYES, ANA'),
    ('F-0002', 'CM2', 'GARCIA, JOSE'),
    ('F-0003', 'CM1', 'LOPEZ, ROSA'),
    ('F-0004', 'CM1', 'TAN, ROBERTO');
