#!/usr/bin/env bash
# Starts the local servers the database backup talks to, on 127.0.0.1, and returns once both answer:
#   - StubServer.java: the vendor web API stand-in (port $API_PORT, default 8081);
#   - s3rver (npm package, installed here from package-lock.json): the storage server (port $S3_PORT,
#     default 4568) with bucket $BUCKET (default mab-backup), data in stubs/s3data (emptied on each start).
# Point the program at the stand-in with -Dmab.baseUrl=http://127.0.0.1:8081/. Stop both with stubs/stop.sh.
set -euo pipefail
cd "$(dirname "$0")"
API_PORT=${API_PORT:-8081}
S3_PORT=${S3_PORT:-4568}
BUCKET=${BUCKET:-mab-backup}

up() {
    curl -s -o /dev/null "http://127.0.0.1:$S3_PORT/" \
        && curl -s -o /dev/null -X POST "http://127.0.0.1:$API_PORT/config/getAWSConfigData"
}

if up; then
    echo "stubs: already running (API 127.0.0.1:$API_PORT, s3rver 127.0.0.1:$S3_PORT)"
    exit 0
fi
[ -x node_modules/.bin/s3rver ] || npm ci --no-audit --no-fund --loglevel=error
rm -rf s3data
mkdir -p s3data run
nohup node_modules/.bin/s3rver -d s3data -a 127.0.0.1 -p "$S3_PORT" --silent --configure-bucket "$BUCKET" \
    >run/s3rver.log 2>&1 </dev/null &
echo $! >run/s3rver.pid
nohup java -Dport="$API_PORT" -Dbucket="$BUCKET" -Ds3.endpoint="http://127.0.0.1:$S3_PORT" StubServer.java \
    >run/api.log 2>&1 </dev/null &
echo $! >run/api.pid
for _ in $(seq 1 60); do
    if up; then
        echo "stubs: API stand-in on http://127.0.0.1:$API_PORT/, s3rver on http://127.0.0.1:$S3_PORT/ (bucket $BUCKET)"
        exit 0
    fi
    sleep 1
done
echo "stubs: not answering after 60 s; see stubs/run/*.log" >&2
exit 1
