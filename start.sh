#!/usr/bin/env bash
# Starts the app in Robolectric (see README): builds, then runs StartApp with this terminal's input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
cd app
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Xmx2g --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" cc.rallatec.hardboiled.patient.StartApp
