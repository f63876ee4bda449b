package dk.zenberia.oxalis.as4.rest;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.persist.UnitOfWork;

import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Runs each request (of the REST API, and of AS4) in a unit of work of its own: one entity manager for the request,
 * closed after it.
 */
@Singleton
public class RestFilter implements Filter {

    private final UnitOfWork unitOfWork;

    @Inject
    public RestFilter(UnitOfWork unitOfWork) {
        this.unitOfWork = unitOfWork;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        unitOfWork.begin();
        try {
            chain.doFilter(request, response);
        } finally {
            unitOfWork.end();
            NemhandelLog.WithMDC.cleanMDC();
        }
    }
}
