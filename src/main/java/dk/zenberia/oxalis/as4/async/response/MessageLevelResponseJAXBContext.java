/*
 * Qualifier annotation kept at runtime so the injector can tell this particular JAXBContext
 * binding apart on fields, parameters and methods.
 */
package dk.zenberia.oxalis.as4.async.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageLevelResponseJAXBContext {

}
