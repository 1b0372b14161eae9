#!/usr/bin/env python3
"""Stand-in server for the Firebase Realtime Database's REST reads (GET /<path>.json) and the
YouTube Data API v3 call GET /youtube/v3/playlistItems, answered from data.json beside it.
Usage: server.py PORT"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {name: values[0] for name, values in parse_qs(url.query).items()}
        if url.path == "/youtube/v3/playlistItems":
            youtube = DATA["youtube"]
            items = youtube["playlists"].get(query.get("playlistId"))
            if query.get("key") != youtube["key"]:
                return self.answer(400, {"error": {"code": 400, "message": "API key not valid."}})
            if items is None:
                return self.answer(404, {"error": {"code": 404, "message": "playlistNotFound"}})
            return self.answer(200, {"kind": "youtube#playlistItemListResponse",
                                     "items": items[:int(query.get("maxResults", 5))]})
        if not url.path.endswith(".json"):
            return self.answer(404, {"error": "Not Found"})
        node = DATA["database"]
        for name in filter(None, url.path[1:-5].split("/")):
            node = node.get(name) if isinstance(node, dict) else None
        self.answer(200, node)

    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
