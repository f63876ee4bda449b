/*
 * Setting keys for the database connection that JdbcModule reads; the password key is marked
 * @Secret.
 */
package dk.zenberia.oxalis.as4.jdbc;

import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Secret;
import network.oxalis.api.settings.Title;

@Title("Database")
public enum JdbcConf {
    @Path("jdbc.url")
    URL,
    @Path("jdbc.user")
    USER,
    @Path("jdbc.password")
    @Secret
    PASSWORD
}
