#!/bin/sh
# Stand-in for the transfer server's check-in-bizsys.sh: copies the content of the transfer root $1
# into the git repository $CM_GIT_REPO (made when missing) under $4/$3/ and commits it with $2
# ("employeeNo|jira-no|comment") as the message and the employeeNo as the author.
# Prints a line with INFO when the commit is made and one with FAIL when not.
[ -n "$CM_GIT_REPO" ] || { echo "FAIL CM_GIT_REPO is not set"; exit 1; }
[ "$1" != "/" ] && [ -d "$1" ] || { echo "FAIL no such transfer root: $1"; exit 1; }
[ -d "$CM_GIT_REPO/.git" ] || git init -q "$CM_GIT_REPO" || { echo "FAIL git init $CM_GIT_REPO"; exit 1; }
mkdir -p "$CM_GIT_REPO/$4/$3" && cp -R "$1." "$CM_GIT_REPO/$4/$3/" || { echo "FAIL copy $1"; exit 1; }
cd "$CM_GIT_REPO" && git add -A -- "$4/$3" || { echo "FAIL git add $4/$3"; exit 1; }
export GIT_AUTHOR_NAME="${2%%|*}" GIT_AUTHOR_EMAIL="${2%%|*}@cm" GIT_COMMITTER_NAME="${2%%|*}" GIT_COMMITTER_EMAIL="${2%%|*}@cm"
git commit -q -m "$2" && echo "INFO committed $(git rev-parse --short HEAD) under $4/$3" || { echo "FAIL nothing committed under $4/$3"; exit 1; }
