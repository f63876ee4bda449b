/*
 * Builds a Peppol Message Level Response for a received message and returns it as a DOM document.
 * createMessageLevelResponse first builds a UBL ApplicationResponse from the message status and
 * its validation logs. It then wraps that response in a Standard Business Document whose header
 * names sender, receiver, document type, process and country. Finally it marshals the whole
 * document through the injected JAXB context. Sender and receiver of the original message are
 * swapped in both header and payload, so the response travels back to the origin.
 */
package dk.zenberia.oxalis.as4.async.response;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessageType;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPathExpressionException;

import network.oxalis.peppol.sbdh.jaxb.BusinessScope;
import network.oxalis.peppol.sbdh.jaxb.DocumentIdentification;
import network.oxalis.peppol.sbdh.jaxb.ObjectFactory;
import network.oxalis.peppol.sbdh.jaxb.Partner;
import network.oxalis.peppol.sbdh.jaxb.PartnerIdentification;
import network.oxalis.peppol.sbdh.jaxb.Scope;
import network.oxalis.peppol.sbdh.jaxb.StandardBusinessDocument;
import network.oxalis.peppol.sbdh.jaxb.StandardBusinessDocumentHeader;
import network.oxalis.sniffer.identifier.CustomizationIdentifier;
import network.oxalis.sniffer.identifier.PeppolDocumentTypeId;
import network.oxalis.vefa.peppol.common.lang.PeppolParsingException;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.ParticipantIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;

import oasis.names.specification.ubl.schema.xsd.applicationresponse_2.ApplicationResponseType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.DocumentReferenceType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.DocumentResponseType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.LineReferenceType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.LineResponseType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ResponseType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.StatusType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.CustomizationIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DescriptionType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndpointIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueTimeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.LineIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ProfileIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ResponseCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.StatusReasonCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.VersionIDType;

import org.apache.commons.lang3.tuple.Pair;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MessageLevelResponseFactoryImpl implements MessageLevelResponseFactory {

    /**
     * A builder is asked from the provider on every call instead of being kept in a field.
     */
    private final Provider<DocumentBuilder> documentBuilderProvider;
    /**
     * Must know the SBD types and the embedded UBL ApplicationResponse types, otherwise
     * marshalling the wrapped payload fails and is reported as a creation error.
     */
    private final JAXBContext jaxbContext;

    public MessageLevelResponseFactoryImpl(JAXBContext jaxbContext,
                                           Provider<DocumentBuilder> documentBuilderProvider) {
        this.jaxbContext = jaxbContext;
        this.documentBuilderProvider = documentBuilderProvider;
    }

    @Override
    public Document createMessageLevelResponse(Message message) throws MessageLevelResponseCreationException {
        try {
            DocumentBuilder documentBuilder = documentBuilderProvider.get();

            // The response is built before the envelope because its randomly generated ID becomes
            // the header's instance identifier.
            ApplicationResponseType response = createApplicationResponse(message);

            StandardBusinessDocument sbd = createStandardBusinessDocument(message, response);

            Document document = documentBuilder.newDocument();
            JAXBElement<StandardBusinessDocument> jaxbElement = new ObjectFactory().createStandardBusinessDocument(sbd);

            // Marshalling into the freshly created empty document makes the
            // StandardBusinessDocument element its root.
            jaxbContext.createMarshaller().marshal(jaxbElement, document);

            return document;
        } catch (MessageLevelResponseCreationException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, including runtime errors from missing message fields, ends up
            // here with the generic code and the message UUID.
            throw new MessageLevelResponseCreationException(ErrorCodes.MLR_CREATION_ERROR, e, message.getMessageUuid());
        }
    }

    /**
     * Builds the SBDH envelope around an already built response; the parsed sender and receiver
     * strings must be valid participant identifiers or PeppolParsingException ends the call.
     */
    private StandardBusinessDocument createStandardBusinessDocument(Message message, ApplicationResponseType response) throws IOException, SAXException, XPathExpressionException, PeppolParsingException, DatatypeConfigurationException {
        StandardBusinessDocumentHeader sbdh = new StandardBusinessDocumentHeader();
        sbdh.setHeaderVersion("1.0");

        // These values match the ProfileID and CustomizationID written into the payload, so both
        // places must be changed together.
        ProcessIdentifier processIdentifier = ProcessIdentifier.of("urn:fdc:peppol.eu:poacc:bis:mlr:3");
        CustomizationIdentifier customizationIdentifier = CustomizationIdentifier.valueOf("urn:fdc:peppol.eu:poacc:trns:mlr:3");

        // Combines root namespace, local name, customization and version into a document type
        // identifier, which becomes the DOCUMENTID scope.
        DocumentTypeIdentifier documentTypeIdentifier = new PeppolDocumentTypeId(
                "urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2",
                "ApplicationResponse", customizationIdentifier, "2.1").toVefa();

        // The response goes back to the original sender, so sender and receiver are swapped
        sbdh.setSender(createPartner(ParticipantIdentifier.parse(message.getReceiver())));
        sbdh.setReceiver(createPartner(ParticipantIdentifier.parse(message.getSender())));

        sbdh.setDocumentIdentification(new DocumentIdentification());
        sbdh.getDocumentIdentification().setStandard("urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2");
        sbdh.getDocumentIdentification().setTypeVersion("2.1");
        // Using the payload's ID ties the header to the embedded ApplicationResponse.
        sbdh.getDocumentIdentification().setInstanceIdentifier(response.getID().getValue());
        sbdh.getDocumentIdentification().setType("ApplicationResponse");
        // Uses the JVM default time zone, unlike the payload's issue date and time, which are
        // taken in Europe/Copenhagen.
        sbdh.getDocumentIdentification().setCreationDateAndTime(nowAsXMLGregorianCalendar());

        List<Scope> scopes = new ArrayList<>();
        scopes.add(createScope(documentTypeIdentifier));
        scopes.add(createScope(processIdentifier));
        // The country comes from the message's account; a message without an account fails here
        // and is wrapped as a generic creation error.
        scopes.add(createCountryScope(message.getAccount().getCountryCode()));

        BusinessScope businessScope = new BusinessScope();
        businessScope.getScope().addAll(scopes);

        sbdh.setBusinessScope(businessScope);
        StandardBusinessDocument sbd = new StandardBusinessDocument();
        sbd.setStandardBusinessDocumentHeader(sbdh);
        // The UBL ObjectFactory wraps the response in its ApplicationResponse element so it can
        // sit in the SBD's any slot.
        sbd.setAny(new oasis.names.specification.ubl.schema.xsd.applicationresponse_2.ObjectFactory().createApplicationResponse(response));
        return sbd;
    }

    /**
     * Uses the current instant in the default zone; a new DatatypeFactory is created on each call.
     */
    private XMLGregorianCalendar nowAsXMLGregorianCalendar() throws DatatypeConfigurationException {
        GregorianCalendar c = new GregorianCalendar();
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
    }

    /**
     * The participant's scheme becomes the authority and its identifier, with any scheme code
     * prefix still in it, becomes the value.
     */
    private Partner createPartner(ParticipantIdentifier participant) {
        PartnerIdentification partnerIdentification = new PartnerIdentification();
        partnerIdentification.setAuthority(participant.getScheme().getIdentifier());
        partnerIdentification.setValue(participant.getIdentifier());

        Partner partner = new Partner();
        partner.setIdentifier(partnerIdentification);
        return partner;
    }

    private Scope createScope(ProcessIdentifier processIdentifier) {
        Scope scope = new Scope();
        scope.setType("PROCESSID");
        scope.setInstanceIdentifier(processIdentifier.getIdentifier());
        // The Identifier attribute is written only for a non-default scheme, so the default scheme
        // leaves it unset.
        if (!processIdentifier.getScheme().equals(ProcessIdentifier.DEFAULT_SCHEME)) {
            scope.setIdentifier(processIdentifier.getScheme().getIdentifier());
        }
        return scope;
    }

    private Scope createScope(DocumentTypeIdentifier documentTypeIdentifier) {
        Scope scope = new Scope();
        scope.setType("DOCUMENTID");
        scope.setInstanceIdentifier(documentTypeIdentifier.getIdentifier());
        // Same rule as for processes: the busdox-docid-qns scheme is left implicit and any other
        // scheme is written out.
        if (!documentTypeIdentifier.getScheme().equals(DocumentTypeIdentifier.BUSDOX_DOCID_QNS_SCHEME)) {
            scope.setIdentifier(documentTypeIdentifier.getScheme().getIdentifier());
        }
        return scope;
    }

    private Scope createCountryScope(String countryCode) {
        Scope scope = new Scope();
        // The country scope carries only type and instance identifier, with no scheme Identifier.
        scope.setType("COUNTRY_C1");
        scope.setInstanceIdentifier(countryCode);
        return scope;
    }

    private ApplicationResponseType createApplicationResponse(Message message) throws PeppolParsingException, MessageLevelResponseCreationException, DatatypeConfigurationException {

        ApplicationResponseType response = new ApplicationResponseType();
        IDType id = new IDType();

        // A new random UUID on each call, so building a response twice for the same message gives
        // two different IDs.
        id.setValue(UUID.randomUUID().toString());
        response.setID(id);


        CustomizationIDType customizationIDType = new CustomizationIDType();
        customizationIDType.setValue("urn:fdc:peppol.eu:poacc:trns:mlr:3");
        response.setCustomizationID(customizationIDType);

        ProfileIDType profileIDType = new ProfileIDType();
        profileIDType.setValue("urn:fdc:peppol.eu:poacc:bis:mlr:3");
        response.setProfileID(profileIDType);

        DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
        // Date and time are both derived from this single instant so they cannot disagree across
        // midnight.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Copenhagen"));
        IssueDateType issueDateType = new IssueDateType();
        // The date has no time zone; only the issue time carries the offset.
        XMLGregorianCalendar date = datatypeFactory.newXMLGregorianCalendarDate(now.getYear(), now.getMonth().getValue(), now.getDayOfMonth(), DatatypeConstants.FIELD_UNDEFINED);
        issueDateType.setValue(date);
        response.setIssueDate(issueDateType);

        IssueTimeType issueTime = new IssueTimeType();
        // Seconds are kept and fractions dropped; the offset is converted to minutes, e.g. 3600
        // seconds in winter becomes 60 and 7200 in summer becomes 120.
        XMLGregorianCalendar time = datatypeFactory.newXMLGregorianCalendarTime(now.getHour(), now.getMinute(), now.getSecond(), DatatypeConstants.FIELD_UNDEFINED, now.getOffset().getTotalSeconds() / 60);
        issueTime.setValue(time);
        response.setIssueTime(issueTime);

        // Parties are swapped as in the header; an endpoint identifier with no colon makes
        // getPartyType throw MLR_NO_SCHEME_ID_FOUND.
        PartyType senderPartyType = getPartyType(message.getReceiver());
        response.setSenderParty(senderPartyType);

        PartyType receiverPartyType = getPartyType(message.getSender());
        response.setReceiverParty(receiverPartyType);

        DocumentResponseType docResponse = new DocumentResponseType();
        response.getDocumentResponse().add(docResponse);

        ResponseType docResponseType = new ResponseType();
        ResponseCodeType respCode = new ResponseCodeType();
        // Only status ERROR gives RE; every other status, including null, gives AP.
        respCode.setValue(MessageStatus.ERROR.equals(message.getStatus()) ? "RE" : "AP");
        docResponseType.setResponseCode(respCode);

        DescriptionType descriptionType = new DescriptionType();
        descriptionType.setValue(MessageStatus.ERROR.equals(message.getStatus()) ? "Document rejected due to validation errors" : "Document valid");
        docResponseType.getDescription().add(descriptionType);
        docResponse.setResponse(docResponseType);

        DocumentReferenceType docRef = new DocumentReferenceType();
        IDType idType = new IDType();
        idType.setValue(message.getMessageUuid());
        docRef.setID(idType);

        // Document type code and version are fixed values, written the same for every message.
        DocumentTypeCodeType docType = new DocumentTypeCodeType();
        docType.setValue("1");
        docRef.setDocumentTypeCode(docType);

        VersionIDType versionIDType = new VersionIDType();
        versionIDType.setValue("2");
        docRef.setVersionID(versionIDType);

        docResponse.getDocumentReference().add(docRef);

        // Null or empty logs give no line responses; logs of types other than ERROR or WARNING are
        // dropped by the filter.
        if (message.getDocumentLogs() != null && !message.getDocumentLogs().isEmpty()) {
            List<LineResponseType> lines = message.getDocumentLogs().stream()
                    .filter(l -> (ValidationMessageType.ERROR.equals(l.getType()) || ValidationMessageType.WARNING.equals(l.getType())))
                    .map(this::createLineResponse)
                    .collect(Collectors.toList());
            docResponse.getLineResponse().addAll(lines);
        }

        return response;
    }

    /**
     * Turns one validation log into a line response with its line reference, description and
     * status reason.
     */
    private LineResponseType createLineResponse(MessageLog l) {
        LineResponseType line = new LineResponseType();
        LineReferenceType referenceType = new LineReferenceType();
        LineIDType lineIDType = new LineIDType();
        // A null or empty line reference is replaced by the literal text so the LineID element
        // always has a value.
        if (l.getValidationLineReference() != null && !l.getValidationLineReference().isEmpty()) {
            lineIDType.setValue(l.getValidationLineReference());
        } else {
            lineIDType.setValue("Not Available");
        }
        referenceType.setLineID(lineIDType);
        line.setLineReference(referenceType);
        ResponseType resp = new ResponseType();
        ResponseCodeType codeType = new ResponseCodeType();
        // Every line, warnings included, gets response code RE; warnings are told apart only by
        // the status reason code.
        codeType.setValue("RE");
        resp.setResponseCode(codeType);
        DescriptionType desc = new DescriptionType();
        String msg = l.getDescription();
        // Prefixes the code only when the text lacks it, e.g. code BR-01 with description Missing
        // gives BR-01: Missing, while BR-01: Missing stays as is; a null description throws here.
        if (!msg.startsWith(l.getCode() + ":")) {
            msg = String.format("%s: %s", l.getCode(), l.getDescription());
        }
        desc.setValue(msg);
        resp.getDescription().add(desc);
        StatusType status = new StatusType();
        StatusReasonCodeType reasonCodeType = new StatusReasonCodeType();
        // WARNING maps to BW and ERROR, the only other type the filter lets through, maps to BV.
        reasonCodeType.setValue(ValidationMessageType.WARNING.equals(l.getType()) ? "BW" : "BV");
        status.setStatusReasonCode(reasonCodeType);
        resp.getStatus().add(status);
        line.getResponse().add(resp);
        return line;
    }

    /**
     * Splits the participant's identifier into scheme ID and number for the UBL EndpointID.
     */
    private PartyType getPartyType(String endpoint) throws PeppolParsingException, MessageLevelResponseCreationException {
        Pair<String, String> mlrSender = parseParticipantIdentifier(endpoint);

        PartyType senderPartyType = new PartyType();
        EndpointIDType endpointIDType = new EndpointIDType();
        endpointIDType.setSchemeID(mlrSender.getLeft());
        endpointIDType.setValue(mlrSender.getRight());
        senderPartyType.setEndpointID(endpointIDType);
        return senderPartyType;
    }

    private Pair<String, String> parseParticipantIdentifier(String partIdent) throws PeppolParsingException, MessageLevelResponseCreationException {
        ParticipantIdentifier senderPart = ParticipantIdentifier.parse(partIdent);
        String identifier = senderPart.getIdentifier();
        // Splits "scheme:number" at the last colon
        int idx = identifier.lastIndexOf(":");
        // Splitting at the last colon means 0088:123456 gives scheme 0088 and number 123456, and
        // a:b:c gives scheme a:b and number c; with no colon, there is no scheme to report.
        if (idx < 0) {
            throw new MessageLevelResponseCreationException(ErrorCodes.MLR_NO_SCHEME_ID_FOUND, identifier);
        } else {
            String schemeId = identifier.substring(0, idx);
            String number = identifier.substring(idx + 1, identifier.length());
            return Pair.of(schemeId, number);
        }
    }
}
