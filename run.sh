#!/usr/bin/env bash
# Builds the game, starts the ad server stand-in on 127.0.0.1:8099 (the JAD's Ads-Server) and opens
# the game in MicroEmulator's window at 640x360. Arguments go to the stand-in, e.g. --latest 2.0.0.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP="target/classes:$(cat target/cp.txt)"
java -cp "$CP" adserver.AdServer 8099 "$@" &
SERVER=$!
trap 'kill $SERVER' EXIT
# The shared key file (appsreg.xml) lives in the emulator's file system, folder c/photos.
mkdir -p "$HOME/.microemulator/filesystem/c/photos"
java -cp "$CP" -Dfileconn.dir.photos=file:///c/photos/ org.microemu.app.Main --resizableDevice 640 360 --appclassloader system \
  --impl org.microemu.cldc.file.FileSystem app.StartMidlet --propertiesjad dhol.jad
