#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher activity. Reads one action a line
# from standard input (tap TARGET, type TARGET TEXT, back, wait SECONDS) and prints the screen.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Dmaven.repo.local="$HOME/.m2/repository" -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore com.prilania.editor.Screen
