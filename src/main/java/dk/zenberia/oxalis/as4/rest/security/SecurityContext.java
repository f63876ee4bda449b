/*
 * Immutable holder for the Account that passed authentication on the current request.
 */
package dk.zenberia.oxalis.as4.rest.security;

import dk.zenberia.oxalis.as4.persistence.model.Account;

public class SecurityContext {

    private final Account account;

    public SecurityContext(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
