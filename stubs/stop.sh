#!/usr/bin/env bash
# Stops the servers stubs/start.sh started, by the process ids it recorded in stubs/run/, and waits for them to end.
cd "$(dirname "$0")"
for name in api s3rver; do
    if [ -f "run/$name.pid" ]; then
        pid=$(cat "run/$name.pid")
        kill "$pid" 2>/dev/null || true
        for _ in $(seq 1 50); do
            kill -0 "$pid" 2>/dev/null || break
            sleep 0.1
        done
        rm -f "run/$name.pid"
    fi
done
echo "stubs: stopped"
