#!/usr/bin/env bash
# Source step of the Maven build, run by exec-maven-plugin in generate-sources from the project directory.
# Mirrors src/main/java into target/src (hard links) without the files listed in build-excluded.txt (one path a line,
# relative to the project, optionally followed by '# reason'), so kotlinc and javac compile everything else. The stand-ins of outside libraries in
# stubs/java are compiled with them.
set -euo pipefail
T=target/src
rm -rf $T; mkdir -p $T
sed 's/\s*#.*//' build-excluded.txt 2>/dev/null | grep -v '^$' | sort -u > target/excluded.txt || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./#src/main/java/#' | sort) > target/all-sources.txt
comm -23 target/all-sources.txt target/excluded.txt | sed 's#^src/main/java/##' > target/included.txt
(cd src/main/java && xargs -d '\n' -a ../../../target/included.txt cp -l --parents -t ../../../$T)
[ -d stubs/java ] && cp -rl stubs/java/. $T/
echo "sources: $(find $T -type f | wc -l) of $(wc -l < target/all-sources.txt) compiled"
