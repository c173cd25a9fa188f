#!/bin/sh
# Stand-in for the transfer server's del-commit.sh: removes from $4/$3/ in the git repository
# $CM_GIT_REPO each path that the list file $1 names as "key=1", and commits with $2
# ("employeeNo|jira-no|comment") as the message and the employeeNo as the author.
# Prints a line with INFO when the commit is made and one with FAIL when not.
[ -n "$CM_GIT_REPO" ] || { echo "FAIL CM_GIT_REPO is not set"; exit 1; }
[ -f "$1" ] && [ -d "$CM_GIT_REPO/$4/$3" ] || { echo "FAIL no such list or folder: $1 $4/$3"; exit 1; }
sed -n 's/=1$//p' "$1" | while IFS= read -r path; do
	git -C "$CM_GIT_REPO/$4/$3" rm -r -q --ignore-unmatch -- "$path"
done
cd "$CM_GIT_REPO" || exit 1
export GIT_AUTHOR_NAME="${2%%|*}" GIT_AUTHOR_EMAIL="${2%%|*}@cm" GIT_COMMITTER_NAME="${2%%|*}" GIT_COMMITTER_EMAIL="${2%%|*}@cm"
git commit -q -m "$2" && echo "INFO committed $(git rev-parse --short HEAD) under $4/$3" || { echo "FAIL nothing committed under $4/$3"; exit 1; }
