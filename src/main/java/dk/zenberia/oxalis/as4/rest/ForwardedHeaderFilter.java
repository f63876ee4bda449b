/*
 * Rewrites the scheme, host, port and context path of each request from the proxy's forwarded
 * headers, but only when the rest.forwarded.headers setting is true. doFilter wraps the request in
 * ForwardedRequest, whose constructor works out every value once. Its getters return those values,
 * and getRequestURI and getRequestURL put the forwarded prefix in front of the path.
 */
package dk.zenberia.oxalis.as4.rest;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import network.oxalis.api.settings.Settings;

/**
 * Applies the X-Forwarded-Proto, X-Forwarded-Host and X-Forwarded-Prefix headers of a proxy to the request, so that
 * the URLs made from it are those the client sees.
 */
@Singleton
public class ForwardedHeaderFilter implements Filter {

    private final boolean enabled;

    @Inject
    public ForwardedHeaderFilter(Settings<RestConf> settings) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other value
        // disables the filter.
        this.enabled = Boolean.parseBoolean(settings.getString(RestConf.FORWARDED_HEADERS));
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // When enabled, the request is cast to HttpServletRequest, so the filter expects HTTP
        // requests.
        chain.doFilter(enabled ? new ForwardedRequest((HttpServletRequest) request) : request, response);
    }

    private static class ForwardedRequest extends HttpServletRequestWrapper {

        private final String scheme;
        private final String host;
        private final int port;
        private final String contextPath;

        ForwardedRequest(HttpServletRequest request) {
            super(request);
            String proto = request.getHeader("X-Forwarded-Proto");
            String forwardedHost = request.getHeader("X-Forwarded-Host");
            String prefix = request.getHeader("X-Forwarded-Prefix");
            this.scheme = proto != null ? proto : request.getScheme();
            // Behind chained proxies the first host is the one the client used; a colon inside an IPv6 [address] is no port
            String hostAndPort = forwardedHost != null ? forwardedHost.split(",")[0].trim() : request.getServerName() + (proto != null ? "" : ":" + request.getServerPort());
            // Without X-Forwarded-Host, the server name is used alone when a proto was forwarded,
            // so the port then defaults from the forwarded scheme; otherwise the real server port
            // is appended and parsed back. A colon counts as a port separator only after any ']':
            // "a.test:8443" gives colon 6, so host "a.test" and port 8443; "[::1]" gives -1, so
            // the whole value is the host.
            int colon = hostAndPort.lastIndexOf(':') > hostAndPort.lastIndexOf(']') ? hostAndPort.lastIndexOf(':') : -1;
            this.host = colon > 0 ? hostAndPort.substring(0, colon) : hostAndPort;
            // With no port, 443 is used for https and 80 otherwise; a non-numeric port makes
            // Integer.parseInt throw NumberFormatException here.
            this.port = colon > 0 ? Integer.parseInt(hostAndPort.substring(colon + 1)) : ("https".equals(scheme) ? 443 : 80);
            // Only one trailing slash of the prefix is dropped, so prefix "/app/" and context ""
            // give "/app".
            this.contextPath = (prefix != null ? prefix.replaceAll("/$", "") : "") + request.getContextPath();
        }

        @Override
        public String getScheme() {
            return scheme;
        }

        @Override
        public String getServerName() {
            return host;
        }

        @Override
        public int getServerPort() {
            return port;
        }

        @Override
        public String getContextPath() {
            return contextPath;
        }

        @Override
        public String getRequestURI() {
            // The original context path is cut off and the new one put in its place: URI
            // "/ctx/api/x" with context "/ctx" and prefix "/app" gives "/app/ctx/api/x".
            return contextPath + super.getRequestURI().substring(super.getContextPath().length());
        }

        @Override
        public StringBuffer getRequestURL() {
            return new StringBuffer(scheme + "://" + host + ":" + port + getRequestURI());
        }
    }
}
