#!/bin/bash
# Stand-in for the phone: builds the game, then starts it under Robolectric (stubs/phone/phone/Phone.java).
# Gestures come from the file named as the first argument, or from standard input.
script=${1:+$(realpath "$1")}
cd "$(dirname "$0")/.." || exit 1
mvn -q -DskipTests test-compile >&2 || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Djava.awt.headless=true \
	-cp "target/classes:target/test-classes:target/monitor/classes.jar:$(cat target/classpath.txt)" phone.Phone $script
