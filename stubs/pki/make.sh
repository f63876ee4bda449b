#!/usr/bin/env bash
# Stand-in for the NemHandel/Peppol PKI, which cannot be had here. Makes, once, with keytool and openssl:
#   - a test CA (its key is thrown away);
#   - the access point's key and certificate issued by it: ../oxalis-home/oxalis-keystore.jks (alias ap, changeit),
#     the keystore Oxalis reads from OXALIS_HOME, and the certificate alone: ap-certificate.pem (for SMP registrations);
#   - the SMP stand-in's signing key and certificate: smp-keystore.jks (alias smp, changeit);
#   - the truststore with the CA: classpath/nemhandel-test-truststore.jks (changeit);
#   - an empty CRL of the CA: nemhandel-test-ca.crl, which the certificates name as their CRL distribution point
#     (served on 127.0.0.1 by the SMP stand-in, stubs/smp);
#   - the validator recipe of the NEMHANDEL_TEST mode, which accepts the certificates of the CA:
#     classpath/nemhandel-test-pki.xml (the mode block itself is classpath/reference.conf).
# The output is checked in; run it again only to make a new PKI.
set -euo pipefail
cd "$(dirname "$0")"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
days=36500
crl_url=http://127.0.0.1:8090/crl/nemhandel-test-ca.crl
subject="/C=DK/O=NemHandel stand-in"

openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days $days -keyout "$tmp/ca.key" -out "$tmp/ca.crt" \
    -subj "$subject/CN=NemHandel Test CA" \
    -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign"

# issue NAME CN ALIAS KEYSTORE
issue() {
    openssl req -newkey rsa:2048 -nodes -keyout "$tmp/$1.key" -out "$tmp/$1.csr" -subj "$subject/CN=$2"
    printf 'basicConstraints=CA:FALSE\nkeyUsage=critical,digitalSignature,nonRepudiation,keyEncipherment,dataEncipherment\ncrlDistributionPoints=URI:%s\n' \
        "$crl_url" > "$tmp/$1.ext"
    openssl x509 -req -sha256 -days $days -in "$tmp/$1.csr" -CA "$tmp/ca.crt" -CAkey "$tmp/ca.key" -CAcreateserial \
        -extfile "$tmp/$1.ext" -out "$tmp/$1.crt"
    openssl pkcs12 -export -inkey "$tmp/$1.key" -in "$tmp/$1.crt" -certfile "$tmp/ca.crt" -name "$3" \
        -passout pass:changeit -out "$tmp/$1.p12"
    rm -f "$4"
    keytool -importkeystore -noprompt -srckeystore "$tmp/$1.p12" -srcstoretype PKCS12 -srcstorepass changeit \
        -destkeystore "$4" -deststoretype JKS -deststorepass changeit -destkeypass changeit -alias "$3"
}
issue ap NEMHANDEL-TEST-AP-1 ap ../oxalis-home/oxalis-keystore.jks
issue smp NEMHANDEL-TEST-SMP-1 smp smp-keystore.jks
cp "$tmp/ap.crt" ap-certificate.pem

rm -f classpath/nemhandel-test-truststore.jks
keytool -importcert -noprompt -alias ca -file "$tmp/ca.crt" -keystore classpath/nemhandel-test-truststore.jks \
    -storetype JKS -storepass changeit

printf '[ca]\ndefault_ca=ca\n[ca]\ndatabase=%s/index.txt\ncrlnumber=%s/crlnumber\ndefault_md=sha256\ndefault_crl_days=%s\n' \
    "$tmp" "$tmp" $days > "$tmp/ca.cnf"
touch "$tmp/index.txt"
echo 01 > "$tmp/crlnumber"
openssl ca -config "$tmp/ca.cnf" -gencrl -keyfile "$tmp/ca.key" -cert "$tmp/ca.crt" -out "$tmp/ca.crl"
openssl crl -in "$tmp/ca.crl" -outform DER -out nemhandel-test-ca.crl

cat > classpath/nemhandel-test-pki.xml <<XML
<!-- Stand-in for the NemHandel PKI (made by stubs/pki/make.sh): accepts the certificates of the stand-in test CA. -->
<ValidatorRecipe xmlns="http://oxalis.network/xsd/certvalidator/1.0" name="nemhandel-test" version="$(date +%F)">
    <Validator>
        <Expiration/>
        <Signing type="PUBLIC_SIGNED"/>
        <Chain>
            <RootBucketReference>root</RootBucketReference>
            <IntermediateBucketReference>intermediate</IntermediateBucketReference>
        </Chain>
    </Validator>
    <Validator name="AP" timeout="10">
        <ValidatorReference>default</ValidatorReference>
    </Validator>
    <Validator name="SMP" timeout="10">
        <ValidatorReference>default</ValidatorReference>
    </Validator>
    <CertificateBucket name="root">
        <Certificate>$(openssl x509 -in "$tmp/ca.crt" -outform DER | base64 -w 0)</Certificate>
    </CertificateBucket>
    <CertificateBucket name="intermediate"/>
</ValidatorRecipe>
XML
