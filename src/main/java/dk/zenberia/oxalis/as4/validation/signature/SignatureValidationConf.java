/*
 * Setting keys for the optional HTTP proxy that DSSModule uses when downloading CRLs. Every
 * default is the empty string, which DSSModule treats as no proxy.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import network.oxalis.api.settings.DefaultValue;
import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Title;

@Title("Document signature validation")
public enum SignatureValidationConf {

    // Proxy settings for CRL-checking
    @Path("document.signature.crl.proxy.host")
    @DefaultValue("")
    CRL_PROXY_HOST,

    @Path("document.signature.crl.proxy.port")
    @DefaultValue("")
    CRL_PROXY_PORT,

    @Path("document.signature.crl.proxy.user")
    @DefaultValue("")
    CRL_PROXY_USER,

    @Path("document.signature.crl.proxy.password")
    @DefaultValue("")
    CRL_PROXY_PASSWORD
}
