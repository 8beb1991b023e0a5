package com.vg.scfc.financing.cis.ui.settings;

import com.vg.scfc.financing.cis.ent.StoreLocation;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Settings from /cis.properties, each overridden by a system property of the same name, and the
 * program's one connection to its embedded database.
 */
public class UISetting {

    /**
     * The main window's Tab order; LandPanel adds its fields to it.
     */
    public static final IndexedFocusTraversalPolicy policy = new IndexedFocusTraversalPolicy();

    private static final Properties settings = load();
    /**
     * Opened once by getConnection and shared by every statement; nothing here closes it.
     */
    private static Connection connection;

    public static StoreLocation getStoreLocation() {
        return new StoreLocation(get("cis.store.code"));
    }

    /**
     * Opens the database on the first call and creates its schema.
     */
    public static synchronized Connection getConnection() throws SQLException {
        // Synchronized so that the first callers open only one connection and the schema script
        // runs once.
        if (connection == null) {
            connection = DriverManager.getConnection(get("cis.db.url"));
            try (Statement st = connection.createStatement()) {
                // RUNSCRIPT is an H2 command, and it runs only when the connection is opened.
                st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            }
        }
        return connection;
    }

    /**
     * A statement of the program's connection with the values bound in order.
     */
    public static PreparedStatement prepare(String sql, Object... values) throws SQLException {
        // The caller closes the statement; the shared connection stays open.
        PreparedStatement ps = getConnection().prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameter indexes count from 1.
            ps.setObject(i + 1, values[i]);
        }
        return ps;
    }

    private static String get(String name) {
        // The system property wins. The result is null when neither source sets the name.
        return System.getProperty(name, settings.getProperty(name));
    }

    private static Properties load() {
        Properties p = new Properties();
        try (InputStream in = UISetting.class.getResourceAsStream("/cis.properties")) {
            p.load(in);
        } catch (IOException e) {
            // A failed read stops the class from loading, because every other member depends on
            // the settings.
            throw new ExceptionInInitializerError(e);
        }
        return p;
    }
}
