#!/bin/sh
# Regenerates the stub server's key material (JDK keytool only; password changeit) and the hosts file.
# Run from stubs/server. The certificate's SAN names every host the app calls.
set -e
HOSTS="api.newsroom.example accounts.api.publisher.example sphynx.aptoma.no app-article.newsroom.example css.newsroom.example firebaseremoteconfig.googleapis.com"
rm -f server.p12 truststore.p12
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.newsroom.example" \
  -ext "SAN=$(echo $HOSTS | sed 's/^/dns:/; s/ /,dns:/g')" -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias server -keystore server.p12 -storepass changeit -file server.pem
keytool -importcert -noprompt -alias server -file server.pem -keystore truststore.p12 -storetype PKCS12 -storepass changeit
rm server.pem
printf '127.0.0.1 %s localhost\n::1 localhost\n' "$HOSTS" > hosts
