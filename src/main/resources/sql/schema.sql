-- Schema of the NemHandel access point (MariaDB). Apply with: mariadb nemhandel < schema.sql

CREATE TABLE IF NOT EXISTS Account (
    id           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    username     VARCHAR(255) NOT NULL UNIQUE,
    password     VARCHAR(255) NOT NULL,
    country_code VARCHAR(2)   NOT NULL
);

CREATE TABLE IF NOT EXISTS Account_Receiver (
    id             BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    account_id     BIGINT       NOT NULL,
    participant_id VARCHAR(255) NOT NULL UNIQUE,
    FOREIGN KEY (account_id) REFERENCES Account (id)
);

CREATE TABLE IF NOT EXISTS Message_Content (
    id   BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    data LONGBLOB NOT NULL
);

CREATE TABLE IF NOT EXISTS Message (
    id                          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    account_id                  BIGINT       NOT NULL,
    original_message            BIGINT       NULL,
    status                      VARCHAR(16)  NOT NULL,
    direction                   VARCHAR(3)   NOT NULL,
    received                    DATETIME(6)  NOT NULL,
    delivered                   DATETIME(6)  NULL,
    sender                      VARCHAR(255) NOT NULL,
    receiver                    VARCHAR(255) NOT NULL,
    channel                     VARCHAR(32)  NOT NULL,
    message_uuid                VARCHAR(255) NOT NULL,
    transmission_id             VARCHAR(255) NULL,
    document_type_id            VARCHAR(512) NOT NULL,
    peppol_process_id           VARCHAR(255) NULL,
    remote_host                 VARCHAR(512) NULL,
    stacktrace                  LONGTEXT     NULL,
    message_level_response_uuid VARCHAR(255) NULL,
    message_content_id          BIGINT       NOT NULL,
    receipt_id                  BIGINT       NULL,
    -- ExceptionUtil recognises a repeated message by this name
    CONSTRAINT `Message.MessageUuidDirectionUniqueConstraint` UNIQUE (message_uuid, direction),
    FOREIGN KEY (account_id) REFERENCES Account (id),
    FOREIGN KEY (original_message) REFERENCES Message (id),
    FOREIGN KEY (message_content_id) REFERENCES Message_Content (id),
    FOREIGN KEY (receipt_id) REFERENCES Message_Content (id)
);

CREATE TABLE IF NOT EXISTS Message_Log (
    id              BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    message_id      BIGINT      NOT NULL,
    transmission_id VARCHAR(255) NULL,
    code            VARCHAR(255) NULL,
    text            LONGTEXT    NULL,
    timestamp       DATETIME(6) NOT NULL,
    message_status  VARCHAR(16) NULL,
    type            VARCHAR(16) NULL,
    line_reference  TEXT        NULL,
    FOREIGN KEY (message_id) REFERENCES Message (id)
);
