#!/usr/bin/env bash
# Re-checks build/excluded.txt by compiling. Tries to bring back the excluded files (all of them, or
# those whose path starts with one of the given prefixes), then keeps out, round by round, every file
# that fails to compile (and so those that fail because of it) until the rest compiles.
# Prints the files that came back and those newly kept out; with --write it also updates the list.
# Usage: bash build/prune-excluded.sh [--write] [path-prefix ...]   (BUILD_DIR as for build.sh)
set -uo pipefail
cd "$(dirname "$0")/.."
write=0; [ "${1:-}" = --write ] && { write=1; shift; }
LIST=build/excluded.txt
BD=${BUILD_DIR:-target}; mkdir -p "$BD"; BD=$(cd "$BD" && pwd)
touch "$LIST"
work="$BD/prune"; mkdir -p "$work"
grep -v '^\s*#' "$LIST" | sed 's/\s*$//' | grep . | sort -u > "$work/old" || true
if [ $# -gt 0 ]; then
  : > "$work/try"; for p in "$@"; do grep -F -- "$p" "$work/old" | grep "^$p" >> "$work/try" || true; done
else cp "$work/old" "$work/try"; fi
grep -v "/R\.java$" "$work/try" | sort -u -o "$work/try" || true
comm -23 "$work/old" "$work/try" > "$work/cur"
cp "$LIST" "$work/list.bak"
restore() { [ "$write" = 1 ] || cp "$work/list.bak" "$LIST"; }
trap restore EXIT
round=0
while :; do
  round=$((round + 1))
  { grep '^\s*#' "$work/list.bak" || true; cat "$work/cur"; } > "$LIST"
  if BUILD_DIR="$BD" SKIP_RES=1 bash build.sh compile test-compile > "$work/log" 2>&1; then break; fi
  # map the failing files of the copied tree back to the repo
  grep -oE "($BD/src/[^: ]+\.(kt|java))" "$work/log" | sed "s#^$BD/src/##" | sort -u | while read -r r; do
    if [ -f "src/main/java/$r" ]; then echo "src/main/java/$r"; elif [ -f "stubs/android/src/main/java/$r" ]; then echo "stubs/android/src/main/java/$r"; fi
  done > "$work/bad"
  grep -oE "($BD/test-src/[^: ]+\.(kt|java))" "$work/log" | sed "s#^$BD/test-src/##" | sort -u | while read -r r; do
    if [ -f "src/test/java/$r" ]; then echo "src/test/java/$r"; elif [ -f "stubs/server/src/main/java/$r" ]; then echo "stubs/server/src/main/java/$r"; fi
  done >> "$work/bad"
  if [ ! -s "$work/bad" ]; then echo "round $round: the build fails without naming a source file:" >&2; grep -E 'ERROR|error:' "$work/log" | head -20 >&2; exit 1; fi
  echo "round $round: $(wc -l < "$work/bad") files fail" >&2
  sort -u "$work/cur" "$work/bad" -o "$work/cur"
done
echo "compiles with $(wc -l < "$work/cur") files excluded" >&2
echo "== back in the build:"; comm -23 "$work/old" "$work/cur"
echo "== newly kept out:"; comm -13 "$work/old" "$work/cur"
