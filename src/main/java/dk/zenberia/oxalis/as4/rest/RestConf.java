package dk.zenberia.oxalis.as4.rest;

import network.oxalis.api.settings.DefaultValue;
import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Title;

@Title("REST API")
public enum RestConf {
    /**
     * Whether the X-Forwarded-Proto, -Host and -Prefix headers of a proxy in front of the access point are applied
     * to the requests for the OpenAPI description and the Swagger UI.
     */
    @Path("rest.forwarded.headers")
    @DefaultValue("true")
    FORWARDED_HEADERS
}
