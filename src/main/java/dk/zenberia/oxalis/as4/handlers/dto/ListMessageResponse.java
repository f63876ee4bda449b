/*
 * JAXB and OpenAPI data class for one page of messages, serialized from its fields under the root
 * element listMessageResponse in the API namespace.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO representing one page of a list of messages.
 */
@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "listMessageResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListMessageResponse {

    @XmlElement
    @Schema(description = "The messages of this page")
    private List<MessageModel> messages;

    @XmlElement
    @Schema(description = "The page number", example = "1")
    private int page;

    @XmlElement
    @Schema(description = "The number of messages on a page", example = "20")
    private int pageSize;

    /**
     * A boxed Long, so it can be null and is then left out of the XML, unlike page and pageSize,
     * which are always written.
     */
    @XmlElement
    @Schema(description = "The number of messages on all pages", example = "42")
    private Long total;

    /**
     * No-argument constructor that JAXB needs.
     */
    public ListMessageResponse() {
    }

    /**
     * The list is stored as given, not copied.
     */
    public ListMessageResponse(List<MessageModel> messages, int page, int pageSize, Long total) {
        this.messages = messages;
        this.page = page;
        this.pageSize = pageSize;
        this.total = total;
    }
}
