#!/usr/bin/env bash
# Runs the command it is given while the replacement of the files.example server (Server.java)
# serves stubs/files-server/forecast on 127.0.0.1:443. The test JVM finds it through the hosts
# file and trust store made here in target/files-server (see Surefire's argLine in pom.xml).
set -u
here=$(cd "$(dirname "$0")" && pwd)
out="$here/../../target/files-server"
mkdir -p "$out" && rm -f "$out/files.p12"
printf '127.0.0.1 files.example\n127.0.0.1 localhost\n' > "$out/hosts"
keytool -genkeypair -noprompt -alias files -keyalg RSA -validity 30 -dname CN=files.example \
  -ext SAN=dns:files.example -storetype PKCS12 -keystore "$out/files.p12" \
  -storepass forecast -keypass forecast 2>/dev/null || exit 1
java "$here/Server.java" "$out/files.p12" forecast "$here/forecast" 443 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
"$@"
