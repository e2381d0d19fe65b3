#!/usr/bin/env python3
"""Keeps build-excluded.txt in step with what compiles: runs `mvn compile` and adds each file of src/main/java that
kotlinc or javac reports an error in to the list, until the build compiles (files that fail only because another file
went out follow in the next round). `--reset` first takes back every listed file that has no '# reason', so the
list shrinks to what still fails. Run from the project directory; `-o` runs Maven offline."""
import os, re, subprocess, sys

LIST = 'build-excluded.txt'
ERR = re.compile(r'(?:\[ERROR\]|e:)\s+(?:file://)?\S*?/target/src/(\S+?\.(?:java|kt))')


def read():
    return open(LIST).read().splitlines()


def main():
    args = sys.argv[1:]
    lines = read()
    if '--reset' in args:
        lines = [l for l in lines if '#' in l]
        open(LIST, 'w').write(''.join(l + '\n' for l in sorted(set(lines))))
    mvn = ['mvn', '-B', 'compile'] + (['-o'] if '-o' in args else [])
    for round_ in range(1, 60):
        out = subprocess.run(mvn, capture_output=True, text=True).stdout
        if 'BUILD SUCCESS' in out:
            print(f'round {round_}: compiles; {len(read())} listed')
            return 0
        bad = sorted({m.group(1) for m in ERR.finditer(out)})
        own = [f for f in bad if os.path.isfile('src/main/java/' + f)]
        if not own:
            print('\n'.join(l for l in out.splitlines() if 'ERROR' in l or l.startswith('e:'))[:6000])
            print(f'round {round_}: errors outside src/main/java ({bad[:10]}): fix them by hand')
            return 1
        # Lombok's getters and setters are made only when javac gets that far: beside other errors, files using
        # Lombok report their own calls as missing. They go out only in a round where nothing else fails.
        lombok = [f for f in own if 'import lombok.' in open('src/main/java/' + f, errors='ignore').read()]
        if len(lombok) < len(own):
            own = [f for f in own if f not in lombok]
        listed = read()
        new = [l for l in ('src/main/java/' + f for f in own) if l not in listed]
        open(LIST, 'w').write(''.join(l + '\n' for l in sorted(set(listed + new), key=lambda s: s.split(' #')[0])))
        print(f'round {round_}: {len(new)} out: ' + ' '.join(f.rsplit('/', 1)[-1] for f in new[:15]), flush=True)
        if not new:
            return 1
    return 1


if __name__ == '__main__':
    sys.exit(main())
