<?xml version="1.0" encoding="UTF-8"?>
<!-- Converts a Peppol message level response (BIS MLR 3) into an OIOUBL 2.1 ApplicationResponse of the BilSim profile.
     Response codes: RE becomes TechnicalReject, AB and AP become BusinessAccept. -->
<xsl:stylesheet version="2.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2"
                xmlns:mlr="urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2"
                xmlns:cac="urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2"
                xmlns:cbc="urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2"
                exclude-result-prefixes="mlr">

    <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

    <!-- ISO 6523 scheme codes of Peppol participant ids and their OIOUBL names -->
    <xsl:function name="mlr:scheme">
        <xsl:param name="code"/>
        <xsl:choose>
            <xsl:when test="$code = '0088'">GLN</xsl:when>
            <xsl:when test="$code = '0184'">DK:CVR</xsl:when>
            <xsl:when test="$code = '0198'">DK:SE</xsl:when>
            <xsl:when test="$code = '0096'">DK:P</xsl:when>
            <xsl:otherwise><xsl:value-of select="$code"/></xsl:otherwise>
        </xsl:choose>
    </xsl:function>

    <xsl:template match="/mlr:ApplicationResponse">
        <ApplicationResponse>
            <cbc:UBLVersionID>2.1</cbc:UBLVersionID>
            <cbc:CustomizationID>OIOUBL-2.1</cbc:CustomizationID>
            <cbc:ProfileID schemeAgencyID="320" schemeID="urn:oioubl:id:profileid-1.6">Procurement-BilSim-1.0</cbc:ProfileID>
            <cbc:ID><xsl:value-of select="cbc:ID"/></cbc:ID>
            <cbc:IssueDate><xsl:value-of select="cbc:IssueDate"/></cbc:IssueDate>
            <xsl:apply-templates select="cac:SenderParty | cac:ReceiverParty"/>
            <xsl:apply-templates select="cac:DocumentResponse"/>
        </ApplicationResponse>
    </xsl:template>

    <xsl:template match="cac:SenderParty | cac:ReceiverParty">
        <xsl:variable name="scheme" select="mlr:scheme(cbc:EndpointID/@schemeID)"/>
        <xsl:variable name="id" select="if ($scheme = 'DK:CVR' and not(starts-with(cbc:EndpointID, 'DK'))) then concat('DK', cbc:EndpointID) else string(cbc:EndpointID)"/>
        <xsl:element name="cac:{local-name()}">
            <cbc:EndpointID schemeID="{$scheme}"><xsl:value-of select="$id"/></cbc:EndpointID>
            <cac:PartyIdentification>
                <cbc:ID schemeID="{$scheme}"><xsl:value-of select="$id"/></cbc:ID>
            </cac:PartyIdentification>
            <cac:PartyLegalEntity>
                <cbc:CompanyID schemeID="{if ($scheme = 'DK:CVR') then $scheme else 'ZZZ'}"><xsl:value-of select="$id"/></cbc:CompanyID>
            </cac:PartyLegalEntity>
        </xsl:element>
    </xsl:template>

    <xsl:template match="cac:DocumentResponse">
        <cac:DocumentResponse>
            <cac:Response>
                <cbc:ReferenceID><xsl:value-of select="cac:DocumentReference/cbc:ID"/></cbc:ReferenceID>
                <cbc:ResponseCode listAgencyID="320" listID="urn:oioubl:codelist:responsecode-1.1">
                    <xsl:value-of select="if (cac:Response/cbc:ResponseCode = 'RE') then 'TechnicalReject' else 'BusinessAccept'"/>
                </cbc:ResponseCode>
                <cbc:Description>
                    <xsl:value-of select="string-join((cac:Response/cbc:Description, cac:LineResponse/cac:Response/cbc:Description), '; ')"/>
                </cbc:Description>
            </cac:Response>
            <cac:DocumentReference>
                <cbc:ID><xsl:value-of select="cac:DocumentReference/cbc:ID"/></cbc:ID>
                <!-- the MLR does not name the type of the document it answers -->
                <cbc:DocumentTypeCode listAgencyID="320" listID="urn:oioubl:codelist:responsedocumenttypecode-1.1">ZZZ</cbc:DocumentTypeCode>
            </cac:DocumentReference>
        </cac:DocumentResponse>
    </xsl:template>
</xsl:stylesheet>
