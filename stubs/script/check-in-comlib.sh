#!/bin/sh
# Stand-in for the transfer server's check-in-comlib.sh: the same check-in as check-in-bizsys.sh,
# called with COMLIB as $4.
exec sh "$(dirname "$0")/check-in-bizsys.sh" "$@"
