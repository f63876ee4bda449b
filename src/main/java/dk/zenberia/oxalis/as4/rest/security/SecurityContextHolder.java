/*
 * Keeps one SecurityContext per thread, so code running later on the same request thread can read
 * the authenticated Account without it being passed along.
 */
package dk.zenberia.oxalis.as4.rest.security;

import dk.zenberia.oxalis.as4.persistence.model.Account;

public final class SecurityContextHolder {

    /**
     * Each thread sees only its own value, and the value is null until it is set on that thread.
     */
    private static final ThreadLocal<SecurityContext> contextHolder = new ThreadLocal<>();

    public static void setSecurityContext(Account account) {
        contextHolder.set(new SecurityContext(account));
    }

    public static void clearContext() {
        contextHolder.remove();
    }

    public static SecurityContext getSecurityContext() {
        return contextHolder.get();
    }
}
