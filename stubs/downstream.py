#!/usr/bin/env python3
"""STAND-IN, not the product: one small HTTP server that plays the three outside services the
public API calls, answering from the JSON data file it is given and the request:
- the sign-in service's token introspection (RFC 7662): POST /oauth/introspect
- the people service: GET /api/profiles/{id}, GET /api/config, GET /api/config/links,
  POST /api/config/link, DELETE /api/config/links
- the news GraphQL service: POST /graphql, the PostsQuery operation (channelPosts)

python3 stubs/downstream.py [--port 8081] [--data stubs/data.json]
"""
import argparse, base64, json, os, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=None, content_type="application/json"):
        data = b"" if body is None else (body if isinstance(body, str) else json.dumps(body)).encode()
        self.send_response(status)
        if body is not None:
            self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() != "chunked":
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))
        body = b""
        while size := int(self.rfile.readline().split(b";")[0], 16):
            body += self.rfile.read(size)
            self.rfile.readline()
        self.rfile.readline()
        return body

    def bearer_token(self):
        """The caller's token when it is one of the data's tokens, else None."""
        auth = self.headers.get("Authorization") or ""
        token = auth[len("Bearer "):] if auth.startswith("Bearer ") else None
        return token if token in DATA["tokens"] else None

    def do_GET(self):
        path = urllib.parse.urlsplit(self.path).path
        if not self.bearer_token():
            return self.answer(401, {"error": "unauthorized"})
        if path.startswith("/api/profiles/"):
            profile_id = urllib.parse.unquote(path[len("/api/profiles/"):])
            profile = next((p for p in DATA["profiles"] if p["id"] == profile_id), None)
            return self.answer(200, profile) if profile else self.answer(404, {"error": f"{profile_id} not found"})
        if path == "/api/config":
            return self.answer(200, {"externalLinks": DATA["links"]})
        if path == "/api/config/links":
            return self.answer(200, DATA["links"])
        self.answer(404, {"error": "not found"})

    def do_POST(self):
        path = urllib.parse.urlsplit(self.path).path
        body = self.read_body()
        if path == "/oauth/introspect":
            return self.introspect(body)
        if path == "/graphql":
            return self.graphql(json.loads(body or b"{}"))
        if not self.bearer_token():
            return self.answer(401, {"error": "unauthorized"})
        if path == "/api/config/link":
            link = json.loads(body)
            ids = [int(l["id"].split(",")[1]) for l in DATA["links"] if l["id"].split(",")[1].isdigit()]
            new_id = f"LINK,{max(ids, default=0) + 1}"
            DATA["links"].append({"id": new_id, "name": link["name"], "url": link["url"]})
            return self.answer(200, new_id, "text/plain")
        self.answer(404, {"error": "not found"})

    def do_DELETE(self):
        if not self.bearer_token():
            return self.answer(401, {"error": "unauthorized"})
        if urllib.parse.urlsplit(self.path).path == "/api/config/links":
            ids = set(json.loads(self.read_body() or b"[]"))
            DATA["links"] = [l for l in DATA["links"] if l["id"] not in ids]
            return self.answer(200)
        self.answer(404, {"error": "not found"})

    def introspect(self, body):
        auth = self.headers.get("Authorization") or ""
        try:
            client, _, secret = base64.b64decode(auth[len("Basic "):]).decode().partition(":")
        except ValueError:
            client, secret = None, None
        if not auth.startswith("Basic ") or DATA["clients"].get(urllib.parse.unquote(client)) != urllib.parse.unquote(secret):
            return self.answer(401, {"error": "invalid_client"})
        token = urllib.parse.parse_qs(body.decode()).get("token", [None])[0]
        info = DATA["tokens"].get(token)
        if info is None:
            return self.answer(200, {"active": False})
        self.answer(200, {"active": True, "sub": info["sub"], "scope": info["scope"], "token_type": "Bearer"})

    def graphql(self, request):
        def error(message):
            return self.answer(200, {"data": None, "errors": [{"message": message}]})
        if not self.bearer_token():
            return error("Not authenticated")
        if request.get("operationName") != "PostsQuery":
            return error(f"Unknown operation {request.get('operationName')}")
        variables = request.get("variables") or {}
        channel_id = variables.get("id")
        if channel_id not in DATA["channels"]:
            return error(f"Channel {channel_id} not found")
        now = time.time()
        posts = [p for p in DATA["posts"] if p["channelId"] == channel_id
                 and (p["publishDate"] > now) == bool(variables.get("scheduled"))
                 and (p["pinned"] or not variables.get("pinned"))]
        posts.sort(key=lambda p: p["publishDate"], reverse=True)
        offset, limit = variables.get("offset", 0), variables.get("limit", len(posts))
        self.answer(200, {"data": {"posts": posts[offset:offset + limit]}})


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Stand-in for the people, news and sign-in services")
    parser.add_argument("--port", type=int, default=8081)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = parser.parse_args()
    with open(args.data) as f:
        DATA.update(json.load(f))
    print(f"stand-in listening on http://localhost:{args.port}", flush=True)
    ThreadingHTTPServer(("localhost", args.port), Handler).serve_forever()
