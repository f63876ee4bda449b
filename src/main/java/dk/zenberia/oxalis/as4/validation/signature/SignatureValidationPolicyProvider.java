/*
 * Supplies the DSS validation policy: the library's default policy with the acceptable signature
 * formats cut down to XAdES baseline B.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import com.google.inject.Provider;
import com.google.inject.ProvisionException;

import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.policy.ValidationPolicy;
import eu.europa.esig.dss.policy.ValidationPolicyFacade;
import eu.europa.esig.dss.policy.jaxb.Level;
import eu.europa.esig.dss.policy.jaxb.MultiValuesConstraint;

import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public class SignatureValidationPolicyProvider implements Provider<ValidationPolicy> {

    @Override
    public ValidationPolicy get() {
        // Each call asks the facade for the default policy again and applies the same format
        // constraint to it.
        try {
            ValidationPolicy validationPolicy = ValidationPolicyFacade.newFacade().getDefaultValidationPolicy();

            MultiValuesConstraint acceptedFormatConstraint = new MultiValuesConstraint();
            acceptedFormatConstraint.getId().add(SignatureLevel.XAdES_BASELINE_B.toString());

            // With level FAIL, a signature whose detected format is not in the list fails
            // validation instead of only getting a warning.
            acceptedFormatConstraint.setLevel(Level.FAIL);
            validationPolicy.getSignatureConstraints().setAcceptableFormats(acceptedFormatConstraint);
            return validationPolicy;
        } catch (JAXBException | XMLStreamException | IOException | SAXException e) {
            throw new ProvisionException("Could not load validation policy for signature validation", e);
        }
    }
}
