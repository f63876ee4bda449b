/*
 * Builds the OpenAPI description of the REST API once, when the container initialises this
 * servlet, and leaves serving it to the inherited swagger servlet. init assembles the model with
 * title, build version, license, a global HTTP basic security requirement and a server URL. It
 * then scans the resources package for annotated endpoints and registers the result under a
 * context id taken from the servlet config, which getServletConfig hands back later.
 */
package dk.zenberia.oxalis.as4.rest.openapi;

import com.google.inject.Inject;

import dk.zenberia.oxalis.as4.rest.resources.OutboxResource;
import dk.zenberia.oxalis.as4.util.BaseConfig;
import dk.zenberia.oxalis.as4.validation.version.OxalisAS4Version;

import io.swagger.v3.jaxrs2.integration.JaxrsOpenApiContextBuilder;
import io.swagger.v3.jaxrs2.integration.OpenApiServlet;
import io.swagger.v3.jaxrs2.integration.ServletConfigContextUtils;
import io.swagger.v3.oas.integration.OpenApiConfigurationException;
import io.swagger.v3.oas.integration.SwaggerConfiguration;
import io.swagger.v3.oas.models.Components;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.info.Info;
import io.swagger.v3.oas.models.info.License;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;
import io.swagger.v3.oas.models.servers.Server;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import network.oxalis.api.settings.Settings;

/**
 * Configures swagger openapi handler
 */
public class CustomOpenApiServlet extends OpenApiServlet {
    /**
     * Kept here because init never calls super.init, so the field inherited from GenericServlet
     * stays unset.
     */
    private ServletConfig config;

    private final Settings<BaseConfig> baseConfigSettings;

    @Inject
    public CustomOpenApiServlet(Settings<BaseConfig> baseConfigSettings) {
        this.baseConfigSettings = baseConfigSettings;
    }

    @Override
    public void init(ServletConfig config) throws ServletException {
        this.config = config;

        OpenAPI oas = new OpenAPI();
        Info info = new Info()
                .title("NemHandel eDelivery Reference Access Point API")
                .version(OxalisAS4Version.getVersion())
                .description(
                        "This is API allows a client to interact with the access point to both send " +
                                "and receive documents through the NemHandel eDelivery network. It uses " +
                                "simple HTTP basic authentication for security.\n\n" +
                                "More documentation can be found in `/docs/nemhandel-edelivery.md` in the git repository.")
                .license(new License()
                        .name("EUPL1.1")
                        .url("https://www.tldrlegal.com/license/european-union-public-licence"));

        oas.info(info);

        // The scheme is registered under its own name, and that same name is added as a top-level
        // security requirement, so every operation in the spec is shown as needing basic auth.
        SecurityScheme basicAuth =
                new SecurityScheme()
                        .name("basicAuth")
                        .type(SecurityScheme.Type.HTTP)
                        .scheme("basic");

        oas.components(new Components().addSecuritySchemes(basicAuth.getName(), basicAuth));
        oas.addSecurityItem(new SecurityRequirement().addList(basicAuth.getName()));

        String contextPath = "";

        // A configured context path wins over the container's. For example, a setting of /ap gives
        // server URL /ap, while with no setting a root deployment yields the empty context path.
        if (baseConfigSettings.getString(BaseConfig.CONTEXT_PATH) != null) {
            contextPath = baseConfigSettings.getString(BaseConfig.CONTEXT_PATH);
        } else {
            contextPath = config.getServletContext().getContextPath();
        }
        oas.addServersItem(new Server().url(contextPath));

        // Only the package of OutboxResource is scanned; it also holds InboxResource, and
        // resources in other packages would not appear in the spec.
        SwaggerConfiguration oasConfig = new SwaggerConfiguration()
                .openAPI(oas)
                .prettyPrint(true)
                .resourcePackages(Stream.of(OutboxResource.class.getPackage().getName()).collect(Collectors.toSet()));

        String ctxId = ServletConfigContextUtils.getContextIdFromServletConfig(config);
        try {
            new JaxrsOpenApiContextBuilder()
                    .servletConfig(config)
                    .application(new OxalisApplication())
                    .openApiConfiguration(oasConfig)
                    .ctxId(ctxId)
                    .buildContext(true);
        } catch (OpenApiConfigurationException e) {
            // Wrapped as unchecked, so a configuration error aborts servlet initialisation.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Returns the config stored by init, because without super.init the inherited method would
     * return null; the context id is derived from this config.
     */
    @Override
    public ServletConfig getServletConfig() {
        return this.config;
    }

    @ApplicationPath("/api")
    protected static class OxalisApplication extends Application {
    }


}
