package dk.zenberia.oxalis.as4.util;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * A new Document cannot always be created, so implementations may throw
 * ParserConfigurationException.
 */
public interface SBDPayloadExtractor {

	/**
	 * if document is an SBD, the first element after the SBDH is extracted into a new Document.
	 * if document does not contain an sbd then the original input document is passed through.
	 * if it is null, then null is returned.
	 */
	Document extractPayload(Document doc) throws ParserConfigurationException;

}
