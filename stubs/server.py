#!/usr/bin/env python3
"""Stand-in for the config and IP-check services that the splash asks (not to be had here).
python3 stubs/server.py CONFIG_JSON IP_TABLE [PORT]; PORT is 18431, the app's setting.
/config answers CONFIG_JSON; /ip answers {"data": {"block": N}}, N given to the caller's address
by IP_TABLE's lines "address block", or 0. The files are read at each request."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

config_file, table_file = sys.argv[1], sys.argv[2]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path == '/config':
            with open(config_file) as f:
                answer = json.load(f)
        elif self.path == '/ip':
            with open(table_file) as f:
                table = dict(line.split() for line in f if line.strip())
            answer = {'data': {'block': int(table.get(self.client_address[0], 0))}}
        else:
            return self.send_error(404)
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[3]) if len(sys.argv) > 3 else 18431), Handler).serve_forever()
