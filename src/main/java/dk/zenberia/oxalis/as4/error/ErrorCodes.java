/*
 * Holds each log and error code with its message template, where %s marks a value filled in by
 * formatErrorMessage. The numbers group the codes: 10xxx for the sending access point, 20xxx for
 * the receiving one, and 24xxx to 26xxx for errors of sending, responses and signatures. Templates
 * are Java format strings, so the arguments passed must cover every placeholder.
 */
package dk.zenberia.oxalis.as4.error;

/**
 * Codes and messages of the document log and of the errors reported to clients.
 * The first letter of a code gives its type: E = error, W = warning, I = information.
 */
public enum ErrorCodes {

    // C2: the access point that sends the document for C1
    C2_RECEIVES_AND_PERSISTS_INIT("I-APS10001", "C2 receives the document from C1"),
    C2_RECEIVES_AND_PERSISTS_DONE("I-APS10002", "C2 has received and stored the document"),
    C2_SCHEMA_VALIDATION_INIT("I-APS10003", "C2 starts the schema validation"),
    C2_SCHEMA_VALIDATION_DONE("I-APS10004", "C2 has done the schema validation"),
    C2_SCHEMATRON_VALIDATION_INIT("I-APS10005", "C2 starts the schematron validation"),
    C2_SCHEMATRON_VALIDATION_DONE("I-APS10006", "C2 has done the schematron validation"),
    C2_SIGNATURE_VALIDATION_INIT("I-APS10007", "C2 starts the validation of the document signature"),
    C2_SIGNATURE_VALIDATION_DONE("I-APS10008", "C2 has validated the document signature"),
    C2_SIGNING_DOCUMENT_INIT("I-APS10009", "C2 starts signing the document"),
    C2_SIGNING_DOCUMENT_DONE("I-APS10010", "C2 has signed the document"),
    C2_SMP_LOOK_UP_INIT("I-APS10011", "C2 starts the SMP lookup of the receiver"),
    C2_SMP_LOOK_UP_DONE("I-APS10012", "C2 has done the SMP lookup of the receiver"),
    C2_AS4_TRANSMISSION_TO_C3_INIT("I-APS10013", "C2 starts the AS4 transmission to C3"),
    /**
     * Takes one argument, filled into the document placeholder.
     */
    C2_AS4_TRANSMISSION_TO_C3_DONE("I-APS10014", "C2 has transmitted document %s to C3"),
    C2_RECEIVING_OF_MLR_INT("I-APS10015", "C2 receives a message level response"),
    C2_RECEIVING_OF_MLR_DONE("I-APS10016", "C2 has received the message level response"),
    /**
     * Takes one argument that names the received response.
     */
    C2_RECEIVES_MLR_OR_AR("I-APS10017", "C2 has received the message level response %s for this document"),
    /**
     * Warning code for a response whose original document cannot be found; it takes no arguments.
     */
    C2_RECEIVES_MLR_OR_AR_NO_ORIGINAL_MESSAGE("W-APS10018", "The document that this message level response answers is unknown"),

    // C3: the access point that receives the document for C4
    C3_RECEIVES_DOCUMENT_FROM_C2_INIT("I-APS20001", "C3 receives document %s from C2"),
    C3_RECEIVES_DOCUMENT_FROM_C2_DONE("I-APS20002", "C3 has received and stored the document"),
    C3_SCHEMA_VALIDATION_INIT("I-APS20003", "C3 starts the schema validation"),
    C3_SCHEMA_VALIDATION_DONE("I-APS20004", "C3 has done the schema validation"),
    C3_SCHEMATRON_VALIDATION_INIT("I-APS20005", "C3 starts the schematron validation"),
    C3_SCHEMATRON_VALIDATION_DONE("I-APS20006", "C3 has done the schematron validation"),
    C3_SIGNATURE_VALIDATION_INIT("I-APS20007", "C3 starts the validation of the document signature"),
    C3_SIGNATURE_VALIDATION_DONE("I-APS20008", "C3 has validated the document signature"),
    C3_C4_ACCESS_DOCUMENT_INIT("I-APS20009", "C4 fetches the document from C3"),
    C3_C4_ACCESS_DOCUMENT_DONE("I-APS20010", "C4 has fetched the document from C3"),
    /**
     * Takes the status as its single argument, as does the matching DONE code.
     */
    C3_C4_MARKED_DOCUMENT_RECEIVED_INIT("I-APS20011", "C4 marks the document with status %s"),
    C3_C4_MARKED_DOCUMENT_RECEIVED_DONE("I-APS20012", "C4 has marked the document with status %s"),
    /**
     * The only error code in the receiving group; it takes the receiver identifier.
     */
    C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN("E-APS20013", "The receiver %s is not known by this access point"),

    // Errors of sending
    INVALID_XML("E-APS24001", "The document is not well-formed XML"),
    /**
     * Has no placeholder, so any arguments passed are dropped.
     */
    OUTBOUND_EXCEPTION("E-APS24003", "Error while sending the document"),
    OUTBOUND_SMP_ERROR("E-APS24004", "The SMP lookup of the receiver failed"),
    OUTBOUND_SMP_NOT_FOUND_ERROR("E-APS24005", "The receiver is not registered in the SMP"),
    /**
     * Takes two arguments in order: the receiver, then the document type.
     */
    OUTBOUND_RECEIVER_DOES_NOT_EXIST_ERROR("E-APS24006", "The receiver %s is not registered for document type %s"),
    /**
     * Takes three arguments in order: the sender, the process, then the document type.
     */
    OUTBOUND_SENDER_DOES_NOT_EXIST_ERROR("E-APS24007", "The sender %s cannot receive message level responses: it is not registered for process %s and document type %s"),
    SENDER_MISSING_COUNTRY_C1_SCOPE_C2("E-APS24008", "The SBDH has no COUNTRY_C1 scope with a two character country code"),
    SENDER_MISSING_COUNTRY_C1_SCOPE_C3("E-APS24009", "The SBDH of the received document has no COUNTRY_C1 scope with a two character country code"),
    /**
     * Takes the running version, then the lowest accepted one.
     */
    VERSION_NOT_ACCEPTED("E-APS24010", "This access point runs version %s, below the lowest accepted version %s"),

    // Errors of message level responses
    MLR_CREATION_ERROR("E-APS25001", "Could not create a message level response for document %s"),
    MLR_NO_SCHEME_ID_FOUND("E-APS25002", "No scheme id found in the participant identifier %s"),

    // Errors of document signatures
    SIGNING_EDELIVERY_SBD_EMPTY_OR_NULL("E-APS26001", "The document to sign is empty"),
    /**
     * The SENDER and RECEIVER codes mirror each other: the first set concerns the document being
     * sent, the second the document received.
     */
    SENDER_EDELIVERY_SIGNATURE_MISSING("E-APS26002", "The document has no NemHandel eDelivery signature"),
    /**
     * Takes the number of signatures found.
     */
    SENDER_EDELIVERY_TOO_MANY_SIGNATURES("E-APS26003", "The document has %s NemHandel eDelivery signatures, where one is allowed"),
    SENDER_EDELIVERY_SIGNATURE_INVALID_SPECIFICATION_VERSION("E-APS26004", "The NemHandel eDelivery signature names an unknown specification version; known versions: %s"),
    SENDER_EDELIVERY_SIGNATURE_INVALID("E-APS26005", "The NemHandel eDelivery signature is invalid: %s"),
    RECEIVER_EDELIVERY_SIGNATURE_MISSING("E-APS26006", "The received document has no NemHandel eDelivery signature"),
    RECEIVER_EDELIVERY_TOO_MANY_SIGNATURES("E-APS26007", "The received document has %s NemHandel eDelivery signatures, where one is allowed"),
    RECEIVER_EDELIVERY_SIGNATURE_INVALID_SPECIFICATION_VERSION("E-APS26008", "The NemHandel eDelivery signature of the received document names an unknown specification version; known versions: %s"),
    RECEIVER_EDELIVERY_SIGNATURE_INVALID("E-APS26009", "The NemHandel eDelivery signature of the received document is invalid: %s");

    /**
     * The code alone, without the message, as returned by getErrorCode.
     */
    private final String errorCode;
    private final String errorMessage;

    ErrorCodes(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The message with its placeholders filled in, behind the code: "code: message".
     */
    public String formatErrorMessage(Object... args) {
        // A missing argument for a %s makes String.format throw, while extra arguments are
        // ignored; e.g. VERSION_NOT_ACCEPTED with 1.0 and 2.0 gives "E-APS24010: This access point
        // runs version 1.0, below the lowest accepted version 2.0".
        return errorCode + ": " + String.format(errorMessage, args);
    }
}
