/**
 * Puts every DTO of the package in the API namespace with qualified child elements, and marshals
 * LocalDateTime fields through the ThreeTen JAXB adapter.
 */
@XmlSchema(namespace = "http://www.zenberia.dk/oxalis/api", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlJavaTypeAdapter(type = LocalDateTime.class, value = LocalDateTimeXmlAdapter.class)
package dk.zenberia.oxalis.as4.handlers.dto;

import io.github.threetenjaxb.core.LocalDateTimeXmlAdapter;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
