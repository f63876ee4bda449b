package dk.zenberia.oxalis.as4.persistence.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "Account")
public class Account extends AbstractEntity {

    @Column(name = "username", nullable = false, unique = true)
    private String username;

    /**
     * The password in the format of {@link dk.zenberia.oxalis.as4.util.PasswordHasher}.
     */
    @Column(name = "password", nullable = false)
    private String password;

    /**
     * Country code of the account (ISO 3166-1 alpha-2), used as COUNTRY_C1 of the documents it sends.
     */
    @Column(name = "country_code", nullable = false)
    private String countryCode;

    protected Account() {
        // Intentionally left blank
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
