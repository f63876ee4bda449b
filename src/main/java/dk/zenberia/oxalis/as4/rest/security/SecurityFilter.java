/*
 * Servlet filter that lets a request through only with valid HTTP Basic credentials. It reads the
 * Authorization header, Base64-decodes the credentials, splits them into username and password,
 * loads the Account through AccountService and checks the password with PasswordHasher. On success
 * the Account is put in SecurityContextHolder for the rest of the chain and removed afterwards.
 * Every failed step instead ends the request with status 401 and never calls the chain.
 */
package dk.zenberia.oxalis.as4.rest.security;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.service.AccountService;
import dk.zenberia.oxalis.as4.util.PasswordHasher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class SecurityFilter implements Filter {

    /**
     * Failures are mostly logged at trace level, so rejected requests are silent under default log
     * levels.
     */
    private static final Logger logger = LoggerFactory.getLogger(SecurityFilter.class);

    private final AccountService accountService;

    private final PasswordHasher passwordHasher;

    @Inject
    public SecurityFilter(AccountService accountService, PasswordHasher passwordHasher) {
        this.accountService = accountService;
        this.passwordHasher = passwordHasher;
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;
        String header = request.getHeader("Authorization");

        if (header == null) {
            logger.trace("No Authorization header in request, access denied");
            unauthorized(request, response, chain);
            return;
        }

        // Trimming lets surrounding whitespace pass, so " Basic xyz " is handled like "Basic xyz".
        header = header.trim();
        // The "Basic" scheme name is matched case-insensitively
        String headerLowerCase = header.toLowerCase();

        // The equals check rejects a bare "basic" that has no credentials after it.
        if (!headerLowerCase.startsWith("basic") || headerLowerCase.equals("basic")) {
            // Anything other than "basic" followed by credentials is rejected
            logger.trace("Authorization header does not contain proper basic authentication, access denied");
            unauthorized(request, response, chain);
            return;
        }

        // Skips the six characters of "Basic" plus the one separating character; the rest is taken
        // as the Base64 token.
        byte[] base64Token = header.substring(6).getBytes(StandardCharsets.UTF_8);
        byte[] decoded;
        try {
            decoded = Base64.getDecoder().decode(base64Token);
        } catch (IllegalArgumentException e) {
            logger.warn("Invalid Basic header - not proper Base64 encoded, access denied: " + e.getMessage());
            unauthorized(request, response, chain);
            return;
        }

        String token = new String(decoded, StandardCharsets.UTF_8);
        // Only the first colon splits, so "user:pa:ss" gives username "user" and password "pa:ss".
        // A token with no colon at all is rejected.
        int delimiterIndex = token.indexOf(":");
        if (delimiterIndex == -1) {
            logger.trace("Basic authentication is not properly formatted after base64 decode, access denied");
            unauthorized(request, response, chain);
            return;
        }

        String username = token.substring(0, delimiterIndex);
        String password = token.substring(delimiterIndex + 1);
        // A null result means no account has this username.
        Account account = accountService.findByUsername(username);

        if (account == null) {
            logger.trace("User does not exist, access denied");
            unauthorized(request, response, chain);
            return;
        } else if (!passwordHasher.matches(password, account.getPassword())) {
            logger.trace("User password does not match, access denied");
            unauthorized(request, response, chain);
            return;
        }

        // The context exists only while the downstream chain runs. The finally block removes it
        // even if the chain throws, so a reused server thread does not keep this account for the
        // next request.
        try {
            // Succeeded
            SecurityContextHolder.setSecurityContext(account);
            chain.doFilter(request, response);
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    /**
     * Ends the response with 401 without calling the chain, so nothing downstream runs. No body or
     * WWW-Authenticate header is set here.
     */
    private void unauthorized(HttpServletRequest req, HttpServletResponse resp, FilterChain chain) {
        resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
    }
}
