#!/usr/bin/env python3
# Stand-in for the app's backend servers (the JSON:API REST backend, its GraphQL endpoint, the viewer-count service and the file uploader with its storage), which can't be had here.
"""
One program, standard library only, serving on one loopback port what the app's base URLs name
(assets/url.properties): the REST API under "/", GraphQL at "/graphql", the viewer-count service
under "/viewer-count/" and the file uploader under "/uploads/". State lives in memory and starts
from the seed file beside this program (seed.json).

    python3 stubs/backend/server.py --port 8750

Authentication: every REST call carries the user's Firebase ID token in "Authorization". The
in-process Firebase stand-in makes unsigned JWTs ({"alg":"none"}) whose claims hold the Firebase
uid ("sub"/"user_id"), "email" and "name"; the user is the one with that Firebase uid. A custom
token handed out here is that uid itself.
"""

import argparse
import base64
import binascii
import hashlib
import hmac
import json
import os
import re
import secrets
import struct
import sys
import threading
import time
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlencode, urlsplit

JSONAPI = "application/vnd.api+json"
PLAIN_JSON = "application/json"
PER_PAGE = 20
TOKEN_LEEWAY = 300
ATTEMPT_LIMIT = 5
ATTEMPT_WINDOW = 600


def now():
    return int(time.time())


class ApiError(Exception):
    """An error the app reads as a JSON:API error: its code is the app's retCode."""

    def __init__(self, status, code, title, detail=None, meta=None):
        super().__init__(detail or title)
        self.status, self.code, self.title, self.detail, self.meta = status, code, title, detail or title, meta

    def document(self):
        error = {"status": str(self.status), "code": self.code, "title": self.title, "detail": self.detail}
        if self.meta is not None:
            error["meta"] = self.meta
        return {"errors": [error]}


class Reply:
    def __init__(self, body=None, status=200, content_type=JSONAPI, raw=None):
        self.body, self.status, self.content_type, self.raw = body, status, content_type, raw


# ------------------------------------------------------------------------------------------------
# State

TIME_PATTERN = re.compile(r"^@([+-]\d+)d(\d\d):(\d\d)$")


def resolve_times(value, midnight, places, row=None):
    """Seed times are written "@+2d09:30": days from today (UTC) and the time of day. Each place a
    time is written to goes into places as (its row, the dict or list holding it, its key)."""
    keys = list(value.keys()) if isinstance(value, dict) else range(len(value)) if isinstance(value, list) else ()
    for key in keys:
        match = TIME_PATTERN.match(value[key]) if isinstance(value[key], str) else None
        if match:
            days, hours, minutes = int(match.group(1)), int(match.group(2)), int(match.group(3))
            value[key] = midnight + days * 86400 + hours * 3600 + minutes * 60
            places.append((row, value, key))
        else:
            resolve_times(value[key], midnight, places, row)
    return value


class Store:
    def __init__(self, seed):
        self.lock = threading.RLock()
        self.midnight = now() - now() % 86400
        self.seed_times = []        # where the seed's times went: (row, holder, key)
        self.apps = {app["id"]: app for app in resolve_times(seed["apps"], self.midnight, self.seed_times)}
        self.tables = {}
        for name, rows in seed["tables"].items():
            self.tables[name] = {row["id"]: row for row in rows}
            for row in rows:
                row.setdefault("_updated_at", now())
                resolve_times(row, self.midnight, self.seed_times, row)
        self.id_base = seed.get("id_base", {})
        self.last_ids = {}
        self.secret = secrets.token_bytes(16)
        self.attempts = {}          # (user id, what) -> [failure times]
        self.storage_tokens = {}    # token -> (user id or None, expiry)
        self.files = {}             # file id -> uploaded file
        self.topics = {}            # viewer-count topic -> {user guid: last alive}
        self.watchers = {}          # (event id, streamable) -> {user id: last seen}
        self.sse_tokens = {}        # live caption token -> (stream table, row id)
        self.pending_uids = {}      # custom-token uid -> email, for sign-ups through a provider

    def table(self, name):
        return self.tables.setdefault(name, {})

    def get(self, name, row_id):
        try:
            return self.table(name).get(int(row_id))
        except (TypeError, ValueError):
            return None

    def insert(self, name, row):
        """Adds a row under a new id; ids are never used twice, not even after a delete."""
        rows = self.table(name)
        row["id"] = max(list(rows.keys()) + [self.id_base.get(name, 1) - 1, self.last_ids.get(name, 0)]) + 1
        self.last_ids[name] = row["id"]
        row["_updated_at"] = now()
        rows[row["id"]] = row
        return row

    def rows(self, name, **where):
        return [row for row in self.table(name).values()
                if all(row.get(key) == value for key, value in where.items())]

    def touch(self, row):
        row["_updated_at"] = now()

    def keep_today(self):
        """The seed's times count from today: when the day turns, they move on with it, as they
        would in a server started that day."""
        midnight = now() - now() % 86400
        if midnight != self.midnight:
            for row, holder, key in self.seed_times:
                holder[key] += midnight - self.midnight
                if row is not None:
                    self.touch(row)
            self.midnight = midnight

    def log(self, text):
        sys.stderr.write("[backend] %s\n" % text)

    def push(self, user_id, text):
        """A push goes to the device whose FCM token (notification_key) the user last sent."""
        key = (self.get("users", user_id) or {}).get("notification_key")
        self.log("push to user %d (%s): %s" % (user_id, "device " + key if key else "no device", text))

    # --- attempt counting for passphrases and access codes
    def too_many_attempts(self, key):
        recent = [t for t in self.attempts.get(key, []) if t > now() - ATTEMPT_WINDOW]
        self.attempts[key] = recent
        return len(recent) >= ATTEMPT_LIMIT

    def failed_attempt(self, key):
        self.attempts.setdefault(key, []).append(now())


STORE = None


# ------------------------------------------------------------------------------------------------
# Firebase: the project the app shares with this backend. The backend writes Firestore documents
# and Realtime Database nodes there, which the app reads and listens to; here they go out, in the
# order written, to the app's in-process Firebase stand-in over the event stream at
# /firebase/stream (every write so far first, then each new one as it is made).

FIREBASE_ROOT = "socio"  # the app's realtime_database_ref: its Firestore collection and RTDB root


class Firebase:
    def __init__(self):
        self.changed = threading.Condition()
        self.writes = []  # [(kind, payload)]; write n has the event id n + 1

    def _write(self, kind, payload):
        with self.changed:
            self.writes.append((kind, payload))
            self.changed.notify_all()

    def set_document(self, path, data, merge=False):
        """Sets a Firestore document under the root collection (with merge, only the fields given)."""
        self._write("firestore", {"path": FIREBASE_ROOT + "/" + path, "data": data, "merge": merge})

    def update_document(self, path, fields):
        """Updates fields (dotted paths) of a Firestore document, if it exists."""
        self._write("firestore", {"path": FIREBASE_ROOT + "/" + path, "data": fields, "update": True})

    def set_node(self, path, value):
        self._write("database", {"path": FIREBASE_ROOT + "/" + path, "value": value})

    def note(self, path, row_id, kind="single_item", key=None, deleted=False, **fields):
        """A sync note at <path>/set/<kind>/<key>: the app's listeners there refetch the row
        (single_item; type 2 deletes it) or the whole list (all). last_updated_at is in seconds,
        the clock the app keeps its read marks in."""
        value = dict(fields, id=row_id, type=2 if deleted else 1, last_updated_at=now())
        self.set_node("%s/set/%s/%s" % (path, kind, row_id if key is None else key), value)


FIREBASE = Firebase()


def phone_write(ctx, kind, path):
    """A write another phone makes to the Firebase project as a signed-in user: PUT
    firebase/firestore/<document path> sets that document to the body, firebase/database/<path>
    sets that node to the body (any JSON); the paths are the app's own (under socio/). It reaches
    the app over /firebase/stream as this backend's own writes do."""
    ctx.require_user()
    try:
        value = json.loads(ctx.raw_body.decode("utf-8"))
    except (ValueError, UnicodeDecodeError):
        raise ApiError(400, "firebase#write#invalid_body", "Invalid write", "The body is not JSON.")
    FIREBASE._write(kind, {"path": path, "data": value} if kind == "firestore" else {"path": path, "value": value})
    return Reply(value, content_type=PLAIN_JSON)


def write_group_chat(kind, row, event_id):
    """The group chat of a session, item, live stream or video room (kind), when it has chat."""
    chat_id = "%s-%d" % (kind, row["id"])
    FIREBASE.set_document("event_based/events/%d/group_chats/%s" % (event_id, chat_id),
                          {"chat_id": chat_id, "relations": {kind + "_id": row["id"]}})


def write_seed_to_firebase():
    """What the backend keeps in Firebase for the seed's rows, as written when they were made."""
    for table, kind in (("sessions", "session"), ("items", "item"), ("live_streams", "live_stream"),
                        ("video_rooms", "video_room")):
        for row in STORE.table(table).values():
            if kind == "video_room" or row.get("is_chat_enabled"):
                write_group_chat(kind, row, event_of(table, row))


def write_chat_message(conversation_id, sender_id, type_, member_ids, message_id=None, **fields):
    """A message the backend posts in a conversation (a call, a meeting and its answer), in the
    shape the app's own messages have; the conversation's last message follows it."""
    at = now()
    message = dict(fields, id=message_id or "%d_%d" % (sender_id, at), sender_id=sender_id, type=type_,
                   created_at=at, updated_at=at, not_deleted_list=list(member_ids),
                   not_received_ids=list(member_ids), not_read_ids=list(member_ids))
    path = "chat/conversations/%s" % conversation_id
    FIREBASE.set_document("%s/messages/%s" % (path, message["id"]), message)
    FIREBASE.update_document(path, {"last_message": message, "updated_at": at})
    return message


def firestore_meeting(row):
    """A meeting as the app's chat messages carry it."""
    return {"id": row["id"], "name": row["name"], "startTime": row["start_time"], "duration": row["duration"],
            "location": row.get("location"), "timezone": row.get("timezone"), "sourceId": row["source_id"],
            "targetId": row["target_id"], "conversationId": row.get("conversation_id"), "status": row["status"],
            "responded": row["is_responded"]}


def user_note(user_id, kind, row_id, deleted=False):
    """A sync note on a user's own node (kind: connection or meeting)."""
    FIREBASE.note("v4/user_dependent/%d/%s" % (user_id, kind), row_id, deleted=deleted)


# ------------------------------------------------------------------------------------------------
# Request context

def decode_jwt(token):
    """The claims of an unsigned JWT, or None."""
    parts = (token or "").split(".")
    if len(parts) < 2:
        return None
    payload = parts[1] + "=" * (-len(parts[1]) % 4)
    try:
        claims = json.loads(base64.urlsafe_b64decode(payload.encode()).decode("utf-8"))
    except (ValueError, binascii.Error, UnicodeDecodeError):
        return None
    return claims if isinstance(claims, dict) else None


def token_uid(token):
    claims = decode_jwt(token)
    if not claims:
        return None, None
    if "exp" in claims and isinstance(claims["exp"], (int, float)) and claims["exp"] + TOKEN_LEEWAY < now():
        return None, claims
    return claims.get("sub") or claims.get("user_id"), claims


class Ctx:
    def __init__(self, method, path, query, headers, body, base_url):
        self.method, self.path, self.query, self.headers, self.raw_body = method, path, query, headers, body
        self.base_url = base_url
        self._json = None
        self._user = False

    @property
    def json(self):
        if self._json is None:
            try:
                self._json = json.loads(self.raw_body.decode("utf-8")) if self.raw_body else {}
            except (ValueError, UnicodeDecodeError):
                raise ApiError(400, "v1/requests#parse#invalid_body", "Invalid request", "The request body is not JSON.")
            if not isinstance(self._json, dict):
                self._json = {}
        return self._json

    def arg(self, name, default=None):
        values = self.query.get(name)
        return values[-1] if values else default

    def app_id(self):
        try:
            return int(self.headers.get("App-Id") or 1)
        except ValueError:
            return 1

    @property
    def user(self):
        """The signed-in user, or None."""
        if self._user is False:
            self._user = None
            uid, _ = token_uid(self.headers.get("Authorization"))
            if uid:
                for user in STORE.table("users").values():
                    if user.get("firebase_id") == uid and not user.get("is_deleted"):
                        self._user = user
        return self._user

    def require_user(self):
        if self.user is None:
            raise ApiError(401, "v1/users#unauthorized", "Not signed in", "Sign in again to continue.")
        return self.user


# ------------------------------------------------------------------------------------------------
# JSON:API documents

def attrs(row, skip=()):
    return {k: v for k, v in row.items() if not k.startswith("_") and k != "id" and k not in skip}


class Doc:
    """Builds one document: data, included (each resource once), meta and links."""

    def __init__(self, ctx):
        self.ctx = ctx
        self.included = {}
        self.in_data = set()

    def include(self, resource):
        key = (resource["type"], resource["id"])
        if key not in self.in_data and key not in self.included:
            self.included[key] = resource

    def render(self, data, meta=None, links=None, errors=None):
        if isinstance(data, list):
            self.in_data = {(r["type"], r["id"]) for r in data}
        elif data is not None:
            self.in_data = {(data["type"], data["id"])}
        body = {"data": data}
        included = [r for k, r in self.included.items() if k not in self.in_data]
        if included:
            body["included"] = included
        if meta:
            body["meta"] = meta
        if links:
            body["links"] = links
        if errors:
            body["errors"] = errors
        return Reply(body)


def resource(type_name, row_id, attributes, relationships=None):
    result = {"type": type_name, "id": str(row_id), "attributes": attributes}
    if relationships:
        result["relationships"] = relationships
    return result


def one(type_name, row_id):
    return {"data": None if row_id is None else {"type": type_name, "id": str(row_id)}}


def many(type_name, ids):
    return {"data": [{"type": type_name, "id": str(i)} for i in ids]}


def single(ctx, serializer, row, meta=None):
    doc = Doc(ctx)
    return doc.render(serializer(doc, row), meta=meta)


def meta_only(detail=None, code=None, **extra):
    meta = dict(extra)
    if detail:
        meta["detail"] = detail
    if code:
        meta["code"] = code
    return Reply({"data": None, "meta": meta})


def paged(ctx, rows, serializer, meta=None):
    """One page of rows. The next link is a query only ("?page=2&..."): the app appends it to the
    collection's path."""
    try:
        per_page = max(1, min(100, int(ctx.arg("per_page", PER_PAGE))))
    except ValueError:
        per_page = PER_PAGE
    last_id = ctx.arg("last_id")
    query = {k: v[-1] for k, v in ctx.query.items()}
    if last_id not in (None, ""):
        try:
            rows = [r for r in rows if r["id"] < int(last_id)]
        except ValueError:
            pass
        chunk = rows[:per_page]
        more = len(rows) > per_page
        if more:
            query["last_id"] = str(chunk[-1]["id"])
        page_number, total_pages = 1, 1
    else:
        try:
            page_number = max(1, int(ctx.arg("page", 1)))
        except ValueError:
            page_number = 1
        total_pages = max(1, (len(rows) + per_page - 1) // per_page)
        chunk = rows[(page_number - 1) * per_page: page_number * per_page]
        more = page_number < total_pages
        if more:
            query["page"] = str(page_number + 1)
    doc = Doc(ctx)
    data = [serializer(doc, row) for row in chunk]
    full_meta = {"pagination": {"total_pages": total_pages, "total_count": len(rows)}}
    full_meta.update(meta or {})
    links = {"self": "?" + urlencode({k: v[-1] for k, v in ctx.query.items()}) if ctx.query else ""}
    if more:
        links["next"] = "?" + urlencode(query)
    return doc.render(data, meta=full_meta, links=links)


def by_ids(ctx, rows):
    """Keeps the rows named in the "ids" query (comma separated), when there is one."""
    ids = ctx.arg("ids")
    if ids is None:
        return rows
    wanted = {int(i) for i in ids.split(",") if i.strip().lstrip("-").isdigit()}
    return [r for r in rows if r["id"] in wanted]


def since(ctx, rows):
    """Keeps the rows changed at or after "last_updated_at", when given."""
    stamp = ctx.arg("last_updated_at")
    if stamp and stamp.isdigit():
        rows = [r for r in rows if r.get("_updated_at", 0) >= int(stamp)]
    return rows


def changes_meta(rows):
    return {"last_updated_at": max([r.get("_updated_at", 0) for r in rows] + [now()])}


# ------------------------------------------------------------------------------------------------
# Serializers: row -> resource (related resources go to the document's included list)

def s_account(doc, row):
    return resource("accounts", row["id"], attrs(row))


def s_profile(doc, row):
    accounts = sorted(STORE.rows("accounts", profile_id=row["id"]), key=lambda a: a["id"])
    for account in accounts:
        doc.include(s_account(doc, account))
    user = STORE.get("users", row.get("user_id"))
    attributes = attrs(row)
    attributes["is_deleted"] = bool(user and user.get("is_deleted")) or bool(row.get("is_deleted"))
    return resource("profiles", row["id"], attributes, {"accounts": many("accounts", [a["id"] for a in accounts])})


def profile_of(user_id):
    rows = STORE.rows("profiles", user_id=user_id)
    return rows[0] if rows else None


def s_user(doc, row):
    profiles = STORE.rows("profiles", user_id=row["id"])
    for profile in profiles:
        doc.include(s_profile(doc, profile))
    attributes = {"email": row.get("email"), "firebase_id": row.get("firebase_id"),
                  "is_deleted": bool(row.get("is_deleted"))}
    return resource("users", row["id"], attributes, {"profiles": many("profiles", [p["id"] for p in profiles])})


def s_event(doc, row):
    return resource("events", row["id"], attrs(row))


def group_rows(event, ids):
    groups = {g["id"]: g for g in event.get("groups", [])}
    return [groups[i] for i in ids if i in groups]


def s_attendee(doc, row, type_name="attendees"):
    profile = profile_of(row["user_id"])
    if profile:
        doc.include(s_profile(doc, profile))
    event = STORE.get("events", row["event_id"]) or {}
    attributes = {"event_id": row["event_id"], "status": row.get("status"), "visibility": row.get("visibility"),
                  "group_ids": row.get("group_ids", []), "user_id": row["user_id"]}
    if type_name == "attendees":
        attributes["groups"] = group_rows(event, row.get("group_ids", []))
    return resource(type_name, row["id"], attributes, {"profile": one("profiles", profile and profile["id"])})


def s_mini_attendee(doc, row):
    return s_attendee(doc, row, "mini_attendees")


def s_component(doc, row):
    return resource("components", row["id"], attrs(row))


def ratings_of(kind, key, row_id):
    rated = [x["rating"] for x in STORE.table(kind).values() if x.get(key) == row_id and x.get("rating")]
    return (round(sum(rated) / len(rated), 2) if rated else 0.0), len(rated)


def s_region(doc, row):
    return resource("regions", row["id"], attrs(row))


def s_video_room(doc, row):
    participants = [p for p in STORE.rows("video_room_participants", video_room_id=row["id"])
                    if p.get("_seen", 0) > now() - 3600]
    for p in participants:
        doc.include(resource("video_room_participants", p["id"], attrs(p, ("video_room_id",))))
    moderators = STORE.rows("video_room_moderators", video_room_id=row["id"])
    for m in moderators:
        doc.include(resource("video_room_moderators", m["id"], attrs(m, ("video_room_id",))))
    attributes = attrs(row)
    attributes["is_full"] = bool(row.get("capacity")) and len(participants) >= row["capacity"]
    return resource("video_rooms", row["id"], attributes, {
        "participants": many("video_room_participants", [p["id"] for p in participants]),
        "moderators": many("video_room_moderators", [m["id"] for m in moderators])})


def s_item(doc, row):
    attributes = attrs(row)
    attributes["average_rating"], attributes["rating_count"] = ratings_of("item_exchanges", "item_id", row["id"])
    relationships = {"video_rooms": many("video_rooms", row.get("_video_room_ids", [])),
                     "region": one("regions", row.get("_region_id"))}
    for room_id in row.get("_video_room_ids", []):
        room = STORE.get("video_rooms", room_id)
        if room:
            doc.include(s_video_room(doc, room))
    region = STORE.get("regions", row.get("_region_id"))
    if region:
        doc.include(s_region(doc, region))
    return resource("items", row["id"], attributes, relationships)


def attending_count(session_id):
    return len([x for x in STORE.rows("session_exchanges", session_id=session_id) if x.get("is_attending")])


def s_session(doc, row):
    attributes = attrs(row)
    attributes["attendee_count"] = attending_count(row["id"])
    attributes["average_rating"], attributes["rating_count"] = ratings_of("session_exchanges", "session_id", row["id"])
    for item_id in row.get("_speaker_ids", []):
        item = STORE.get("items", item_id)
        if item:
            doc.include(resource("items", item["id"], attrs(item)))
    for room_id in row.get("_video_room_ids", []):
        room = STORE.get("video_rooms", room_id)
        if room:
            doc.include(s_video_room(doc, room))
    region = STORE.get("regions", row.get("_region_id"))
    if region:
        doc.include(s_region(doc, region))
    return resource("sessions", row["id"], attributes, {
        "speakers": many("items", row.get("_speaker_ids", [])),
        "video_rooms": many("video_rooms", row.get("_video_room_ids", [])),
        "region": one("regions", row.get("_region_id"))})


def s_map(doc, row):
    regions = [STORE.get("regions", i) for i in row.get("_region_ids", [])]
    for region in regions:
        if region:
            doc.include(s_region(doc, region))
    return resource("maps", row["id"], attrs(row), {"regions": many("regions", row.get("_region_ids", []))})


def s_plain(type_name):
    return lambda doc, row: resource(type_name, row["id"], attrs(row))


def s_live_stream(doc, row):
    return resource("live_streams", row["id"], attrs(row))


def s_block(doc, row):
    """A block. Its contents that show no item, session or stream (a description's text, an
    image) have no route of their own: they come with the block, as its "contents"."""
    own = [c for c in STORE.rows("block_contents", block_id=row["id"]) if not c.get("contentable_type")]
    for content in own:
        doc.include(resource("block_contents", content["id"], attrs(content)))
    return resource("blocks", row["id"], attrs(row), {"contents": many("block_contents", [c["id"] for c in own])})


def s_block_content(doc, row):
    kind = row.get("contentable_type")
    target = None
    if kind == "Item":
        target = STORE.get("items", row.get("contentable_id"))
        if target:
            doc.include(s_item(doc, target))
        type_name = "items"
    elif kind == "Session":
        target = STORE.get("sessions", row.get("contentable_id"))
        if target:
            doc.include(s_session(doc, target))
        type_name = "sessions"
    else:
        target = STORE.get("live_streams", row.get("contentable_id"))
        if target:
            doc.include(s_live_stream(doc, target))
        type_name = "live_streams"
    return resource("block_contents", row["id"], attrs(row),
                    {"contentable": one(type_name, target and target["id"])})


def poll_results(row):
    answers = STORE.rows("poll_answers", poll_id=row["id"])
    total = len(answers)
    return [{"option_id": o["id"], "count": len([a for a in answers if a["poll_option_id"] == o["id"]]),
             "percentage": round(100.0 * len([a for a in answers if a["poll_option_id"] == o["id"]]) / total, 1) if total else 0.0}
            for o in row.get("options", [])]


def s_poll(doc, row):
    attributes = attrs(row)
    attributes["results"] = poll_results(row)
    return resource("polls", row["id"], attributes)


def s_poll_answer(doc, row):
    return resource("poll_answers", row["id"], {"poll_id": row["poll_id"], "poll_option_id": row["poll_option_id"]})


def s_qa(doc, row):
    return resource("question_and_answers", row["id"], attrs(row))


def s_question(doc, row):
    attendee = None if row.get("anonymous") else STORE.get("attendees", row.get("_attendee_id"))
    if attendee:
        doc.include(s_mini_attendee(doc, attendee))
    return resource("questions", row["id"], {"body": row["body"], "status": row["status"], "updated_at": row["_updated_at"]},
                    {"attendee": one("mini_attendees", attendee and attendee["id"])})


def s_post(doc, row):
    attributes = attrs(row)
    attributes["like_count"] = len(STORE.rows("likes", post_id=row["id"]))
    attributes["comment_count"] = len(STORE.rows("comments", post_id=row["id"]))
    attendee = STORE.get("attendees", row["attendee_id"])
    profile = attendee and profile_of(attendee["user_id"])
    if profile:
        doc.include(s_profile(doc, profile))
    return resource("posts", row["id"], attributes, {"author": one("profiles", profile and profile["id"])})


def s_comment(doc, row):
    attendee = STORE.get("attendees", row["attendee_id"])
    profile = attendee and profile_of(attendee["user_id"])
    if profile:
        doc.include(s_profile(doc, profile))
    return resource("comments", row["id"], attrs(row), {"author": one("profiles", profile and profile["id"])})


def s_meeting(doc, row):
    return resource("meetings", row["id"], attrs(row))


def s_session_exchange(doc, row, type_name="session_exchanges"):
    attributes = {k: row.get(k) for k in ("session_id", "is_attending", "reminder_time", "note", "rating", "review",
                                           "is_rating_anonymous")}
    attributes["rating"] = attributes["rating"] or 0
    attributes["reminder_time"] = attributes["reminder_time"] or 0
    attributes["is_attending"] = bool(attributes["is_attending"])
    attributes["is_rating_anonymous"] = bool(attributes["is_rating_anonymous"])
    join = resource("session_joins", row["session_id"], {"attendee_count": attending_count(row["session_id"])})
    doc.include(join)
    relationships = {"session_join": one("session_joins", row["session_id"])}
    if type_name == "session_exchange_rates":
        average, count = ratings_of("session_exchanges", "session_id", row["session_id"])
        doc.include(resource("rates", "session-%d" % row["session_id"], {"average_rating": average, "rating_count": count}))
        relationships["session_rate"] = one("rates", "session-%d" % row["session_id"])
    return resource(type_name, row["id"], attributes, relationships)


def s_item_exchange(doc, row, type_name="item_exchanges"):
    attributes = {k: row.get(k) for k in ("item_id", "bookmark", "note", "rating", "review", "is_rating_anonymous")}
    attributes["bookmark"] = bool(attributes["bookmark"])
    attributes["is_rating_anonymous"] = bool(attributes["is_rating_anonymous"])
    attributes["rating"] = attributes["rating"] or 0
    relationships = None
    if type_name == "item_exchange_rates":
        average, count = ratings_of("item_exchanges", "item_id", row["item_id"])
        doc.include(resource("rates", "item-%d" % row["item_id"], {"average_rating": average, "rating_count": count}))
        relationships = {"item_rate": one("rates", "item-%d" % row["item_id"])}
    return resource(type_name, row["id"], attributes, relationships)


def s_tos_versions(ctx, user):
    app = STORE.apps.get(ctx.app_id()) or next(iter(STORE.apps.values()))
    versions = {}
    for key in ("socio", "custom"):
        terms = app["tos"].get(key)
        if terms is None:
            continue
        accepted = user.get("_tos", {}).get(key, "")
        versions[key] = {"current_version": terms["version"], "user_version": accepted,
                         "is_confirm_required": bool(terms.get("confirm_required")) and accepted != terms["version"]}
    return resource("tos_versions", user["id"], versions)


# ------------------------------------------------------------------------------------------------
# Lookups and gates

def find_event(event_id):
    event = STORE.get("events", event_id)
    if event is None:
        raise ApiError(404, "v1/events#show#not_found", "Event not found", "This event doesn't exist anymore.")
    return event


def my_attendee(user, event_id):
    for attendee in STORE.rows("attendees", event_id=int(event_id), user_id=user["id"]):
        return attendee
    return None


def require_attendee(ctx, event_id):
    """The user's attendee of the event; 403 (the app drops the event) when banned or not in it."""
    user = ctx.require_user()
    find_event(event_id)
    attendee = my_attendee(user, event_id)
    if attendee is None or attendee.get("status") == "banned":
        raise ApiError(403, "v1/attendees#access#forbidden", "No access",
                       "You don't have access to this event anymore.")
    return attendee


def find_in_event(table, row_id, event_id, title):
    row = STORE.get(table, row_id)
    if row is None or event_of(table, row) != int(event_id):
        raise ApiError(404, "v1/%s#show#not_found" % table, title + " not found", "It may have been removed.")
    return row


def event_of(table, row):
    if "event_id" in row:
        return row["event_id"]
    component = STORE.get("components", row.get("component_id"))
    return component and component["event_id"]


def find_component(event_id, component_id):
    return find_in_event("components", component_id, event_id, "Component")


def components_of(event_id, type_ids=None):
    return [c for c in STORE.rows("components", event_id=int(event_id))
            if type_ids is None or c["type_id"] in type_ids]


def event_rows(table, event_id):
    return sorted([r for r in STORE.table(table).values() if event_of(table, r) == int(event_id)],
                  key=lambda r: (r.get("order_value", 0), r["id"]))


def component_rows(table, component_id):
    return sorted(STORE.rows(table, component_id=int(component_id)), key=lambda r: (r.get("order_value", 0), r["id"]))


def event_end(event):
    location = event.get("event_location") or {}
    return location.get("end_time") or 0


def visible_events(user):
    """The app's listed events, and those the user attends."""
    mine = {a["event_id"] for a in STORE.rows("attendees", user_id=user["id"]) if a.get("status") != "banned"}
    events = [e for e in STORE.table("events").values() if e.get("_listed") or e["id"] in mine]
    return sorted(events, key=lambda e: ((e.get("event_location") or {}).get("start_time") or 0, e["id"]))


# ------------------------------------------------------------------------------------------------
# Users, sign-up and sign-in

def continue_user(ctx):
    body = ctx.json
    email = (body.get("uid") or "").strip().lower()
    provider = body.get("provider") or "password"
    if not email or "@" not in email:
        raise ApiError(422, "v1/users#continue#invalid_email", "Invalid email", "Enter a valid email address.")
    user = next((u for u in STORE.table("users").values()
                 if (u.get("email") or "").lower() == email and not u.get("is_deleted")), None)
    attributes, row_id = {"email": email}, -1
    if user is None:
        code = "v1/users#continue#sign-up"
    else:
        code = "v1/users#continue#claim-ghost" if not user.get("firebase_id") else "v1/users#continue#sign-in"
    STORE.log("continue %s with %s: %s" % (email, provider, code))
    doc = Doc(ctx)
    profile = user and profile_of(user["id"])
    if profile:
        data = s_profile(doc, profile)
        data["type"] = "continues"
        data["attributes"]["email"] = user["email"]
    else:
        data = resource("continues", row_id, attributes)
    return doc.render(data, meta={"code": code})


def new_user_from_token(claims, body, provider):
    uid = claims.get("sub") or claims.get("user_id")
    email = (claims.get("email") or STORE.pending_uids.get(uid) or "").lower()
    ghost = next((u for u in STORE.table("users").values()
                  if email and (u.get("email") or "").lower() == email and not u.get("firebase_id")
                  and not u.get("is_deleted")), None)
    if ghost:
        user = ghost
        user["firebase_id"] = uid
        user["_provider"] = provider
        STORE.touch(user)
    else:
        user = STORE.insert("users", {"email": email or uid, "firebase_id": uid, "is_deleted": False,
                                      "_provider": provider})
    app = STORE.apps.get(1) or next(iter(STORE.apps.values()))
    user["_tos"] = {key: terms["version"] for key, terms in app["tos"].items() if terms}
    user["notification_key"] = body.get("notification_key")
    profile = profile_of(user["id"])
    if profile is None:
        name = (claims.get("name") or "").split(" ", 1)
        profile = STORE.insert("profiles", {"user_id": user["id"], "first_name": name[0] or None,
                                            "last_name": name[1] if len(name) > 1 else None})
    for key in ("first_name", "last_name", "title", "company", "picture_url", "bio", "place_address", "place_id"):
        if body.get(key) not in (None, ""):
            profile[key] = body[key]
    STORE.touch(profile)
    return user


def create_user(ctx):
    body = ctx.json
    uid, claims = token_uid(body.get("token"))
    if not uid:
        raise ApiError(401, "v1/users#create#invalid_token", "Invalid token", "Sign in again to continue.")
    if any(u.get("firebase_id") == uid and not u.get("is_deleted") for u in STORE.table("users").values()):
        raise ApiError(422, "v1/users#create#duplicate", "Account exists", "This account already exists. Sign in instead.")
    if not (body.get("first_name") or "").strip():
        raise ApiError(422, "v1/users#create#first_name_blank", "Name missing", "Enter your first name.")
    user = new_user_from_token(claims, body, body.get("provider") or "password")
    STORE.log("user %d signed up (%s)" % (user["id"], user["email"]))
    return single(ctx, s_user, user, meta={"firebase_token": body.get("token")})


def login(ctx):
    body = ctx.json
    uid, claims = token_uid(body.get("token"))
    if not uid:
        raise ApiError(401, "v1/users#login#invalid_token", "Invalid token", "Sign in again to continue.")
    user = next((u for u in STORE.table("users").values() if u.get("firebase_id") == uid and not u.get("is_deleted")), None)
    if user is None:
        raise ApiError(404, "v1/users#login#not_found", "No account",
                       "There is no account for this sign-in. Sign up first.")
    if body.get("notification_key"):
        user["notification_key"] = body["notification_key"]
    STORE.log("user %d signed in" % user["id"])
    return single(ctx, s_user, user, meta={"firebase_token": body.get("token")})


def custom_token(ctx):
    """Hands out the Firebase uid of the account with that email (a new one for a new email)."""
    body = ctx.json
    email = (body.get("email") or "").strip().lower()
    provider_uid = body.get("uid") or body.get("token")
    if not email or not provider_uid:
        raise ApiError(422, "v1/users#custom_token#invalid", "Sign-in failed", "The provider sent no account.")
    user = next((u for u in STORE.table("users").values()
                 if (u.get("email") or "").lower() == email and not u.get("is_deleted")), None)
    if user and user.get("firebase_id"):
        uid = user["firebase_id"]
    else:
        uid = "%s-%s" % (body.get("type") or "sso", hashlib.sha1(str(provider_uid).encode()).hexdigest()[:20])
        STORE.pending_uids[uid] = email
        if user:
            user["firebase_id"] = uid
    return meta_only(custom_token=uid)


def me(ctx):
    return single(ctx, s_user, ctx.require_user())


def get_user(ctx, user_id):
    ctx.require_user()
    user = STORE.get("users", user_id)
    if user is None:
        raise ApiError(404, "v1/users#show#not_found", "User not found", "This user doesn't exist.")
    return single(ctx, s_user, user)


def user_list(ctx):
    ctx.require_user()
    users = sorted(by_ids(ctx, list(STORE.table("users").values())), key=lambda u: u["id"])
    return paged(ctx, users, s_user)


def update_user(ctx, user_id):
    user = ctx.require_user()
    if user["id"] != int(user_id):
        raise ApiError(422, "v1/users#update#forbidden", "Not allowed", "You can only change your own account.")
    if "notification_key" in ctx.json:
        user["notification_key"] = ctx.json["notification_key"]
    STORE.touch(user)
    return single(ctx, s_user, user)


def update_profile(ctx, profile_id):
    user = ctx.require_user()
    profile = STORE.get("profiles", profile_id)
    if profile is None or profile["user_id"] != user["id"]:
        raise ApiError(422, "v1/profiles#update#forbidden", "Not allowed", "You can only change your own profile.")
    if "first_name" in ctx.json and not (ctx.json.get("first_name") or "").strip():
        raise ApiError(422, "v1/profiles#update#first_name_blank", "Name missing", "Enter your first name.")
    for key in ("first_name", "last_name", "title", "company", "bio", "place_address", "place_id", "picture_url"):
        if key in ctx.json:
            profile[key] = ctx.json[key]
    STORE.touch(profile)
    return single(ctx, s_profile, profile)


def delete_user(ctx, user_id):
    user = ctx.require_user()
    if user["id"] != int(user_id):
        raise ApiError(422, "v1/users#destroy#forbidden", "Not allowed", "You can only delete your own account.")
    user["is_deleted"] = True
    user["firebase_id"] = None
    user["notification_key"] = None
    profile = profile_of(user["id"])
    if profile:
        for key in ("title", "company", "bio", "place_address", "place_id", "picture_url"):
            profile[key] = None
        profile["first_name"], profile["last_name"] = "Deleted", "user"
        STORE.touch(profile)
    for table in ("connections",):
        for row in list(STORE.table(table).values()):
            if user["id"] in (row.get("source_id"), row.get("target_id")):
                del STORE.table(table)[row["id"]]
    STORE.log("user %d deleted the account" % user["id"])
    return meta_only("Your account has been deleted.")


def logout(ctx):
    user = ctx.require_user()
    user["notification_key"] = None
    return meta_only("Signed out.")


def login_method(ctx):
    user = ctx.require_user()
    return single(ctx, lambda doc, u: resource("login_methods", u["id"], {"login_method": u.get("_provider") or "password"}), user)


def forgot_password(ctx):
    email = (ctx.json.get("email") or "").strip().lower()
    user = next((u for u in STORE.table("users").values()
                 if (u.get("email") or "").lower() == email and not u.get("is_deleted")), None)
    if user is None or not user.get("firebase_id"):
        raise ApiError(404, "v1/users#forgot_password#not_found", "No account", "There is no account with this email.")
    if (user.get("_provider") or "password") != "password":
        raise ApiError(422, "v1/users#forgot_password#provider", "No password",
                       "This account signs in with %s, not with a password." % user["_provider"])
    STORE.log("mail to %s: password reset link" % email)
    return meta_only("We sent a link to reset the password to %s.")


def tos_versions(ctx):
    return Doc(ctx).render(s_tos_versions(ctx, ctx.require_user()))


def set_tos_versions(ctx):
    user = ctx.require_user()
    app = STORE.apps.get(ctx.app_id()) or next(iter(STORE.apps.values()))
    accepted = user.setdefault("_tos", {})
    for key, field in (("socio", "tos_version"), ("custom", "privacy_version")):
        value = ctx.json.get(field)
        if value is not None:
            if app["tos"].get(key) is None or value != app["tos"][key]["version"]:
                raise ApiError(422, "v2/users#tos#invalid_version", "Terms changed",
                               "These terms are not the current ones.")
            accepted[key] = value
    return Doc(ctx).render(s_tos_versions(ctx, user))


def tos_details(ctx, app_id):
    app = STORE.apps.get(int(app_id))
    if app is None:
        raise ApiError(404, "v2/apps#tos#not_found", "App not found", "Unknown app.")
    return Doc(ctx).render(resource("tos_details", app["id"], app["tos_details"]))


def app_version(ctx, app_id):
    app = STORE.apps.get(int(app_id))
    if app is None:
        raise ApiError(404, "v1/apps#version#not_found", "App not found", "Unknown app.")
    return Doc(ctx).render(resource("version_checks", app["id"], {"version": {
        "min_android_version": app["min_android_version"], "play_store_url": app["play_store_url"]}}))


def app_review(ctx, app_id):
    user = ctx.require_user()
    review = dict(ctx.json.get("review") or {})
    review["user_id"] = user["id"]
    review["app_id"] = int(app_id)
    STORE.insert("reviews", review)
    return meta_only("Thanks for your feedback.")


def storage_token(ctx):
    """A token for the file uploader. Sign-up uploads a photo before the account exists, so a
    caller without a session gets one too, bound to no user."""
    user = ctx.user
    token = secrets.token_urlsafe(24)
    STORE.storage_tokens[token] = (user and user["id"], now() + 3600)
    return Doc(ctx).render(resource("storage_tokens", user["id"] if user else 0, {"token": token}))


def refer_identifier(ctx):
    user = ctx.require_user()
    code = hmac.new(STORE.secret, str(user["id"]).encode(), hashlib.sha1).hexdigest()[:10]
    return Doc(ctx).render(resource("identifiers", user["id"], {"identifier": "ref-%d-%s" % (user["id"], code)}))


# --- social accounts of the profile

def my_profile(ctx):
    user = ctx.require_user()
    profile = profile_of(user["id"])
    if profile is None:
        raise ApiError(404, "v1/profiles#show#not_found", "No profile", "Complete your profile first.")
    return profile


def account_list(ctx):
    profile = my_profile(ctx)
    return paged(ctx, sorted(STORE.rows("accounts", profile_id=profile["id"]), key=lambda a: a["id"]), s_account)


def my_account(ctx, account_id):
    profile = my_profile(ctx)
    account = STORE.get("accounts", account_id)
    if account is None or account["profile_id"] != profile["id"]:
        raise ApiError(404, "v1/accounts#show#not_found", "Link not found", "This link doesn't exist.")
    return account


def check_account_body(body):
    if not (body.get("detail") or "").strip():
        raise ApiError(422, "v1/accounts#create#detail_blank", "Link missing", "Enter the link or user name.")
    if not isinstance(body.get("type_id"), int):
        raise ApiError(422, "v1/accounts#create#type_invalid", "Type missing", "Choose the kind of link.")


def add_account(ctx):
    profile = my_profile(ctx)
    check_account_body(ctx.json)
    account = STORE.insert("accounts", {"profile_id": profile["id"], "type_id": ctx.json["type_id"],
                                        "detail": ctx.json["detail"].strip()})
    return single(ctx, s_account, account)


def get_account(ctx, account_id):
    return single(ctx, s_account, my_account(ctx, account_id))


def update_account(ctx, account_id):
    account = my_account(ctx, account_id)
    check_account_body(ctx.json)
    account["detail"], account["type_id"] = ctx.json["detail"].strip(), ctx.json["type_id"]
    STORE.touch(account)
    return single(ctx, s_account, account)


def delete_account(ctx, account_id):
    account = my_account(ctx, account_id)
    del STORE.table("accounts")[account["id"]]
    return meta_only("Link removed.")


# ------------------------------------------------------------------------------------------------
# Events: lists, search, access codes, joining

def event_list(ctx):
    return paged(ctx, visible_events(ctx.require_user()), s_event)


def attended_events(ctx):
    user = ctx.require_user()
    mine = {a["event_id"] for a in STORE.rows("attendees", user_id=user["id"]) if a.get("status") != "banned"}
    events = [e for e in visible_events(user) if e["id"] in mine]
    return paged(ctx, events, s_event)


def featured_events(ctx):
    user = ctx.require_user()
    doc = Doc(ctx)
    return doc.render([s_event(doc, e) for e in visible_events(user) if e.get("_featured")])


def event_text(event):
    location = event.get("event_location") or {}
    app = event.get("event_app") or {}
    return " ".join(str(x or "") for x in (event.get("name"), location.get("name"), location.get("address"),
                                           app.get("description"))).lower()


def search_events(ctx):
    ctx.require_user()
    words = (ctx.arg("search") or "").lower().split()
    past = ctx.arg("type") == "past"
    events = [e for e in STORE.table("events").values() if e.get("_listed")
              and all(w in event_text(e) for w in words)]
    if past:
        events = sorted([e for e in events if event_end(e) and event_end(e) < now()], key=lambda e: -event_end(e))
    else:
        events = sorted([e for e in events if not event_end(e) or event_end(e) >= now()],
                        key=lambda e: ((e.get("event_location") or {}).get("start_time") or 0, e["id"]))
    return paged(ctx, events, s_event)


def access_code_attempt(ctx):
    user = ctx.require_user()
    if STORE.too_many_attempts((user["id"], "access_code")):
        raise ApiError(429, "v1/events#access_code#too_many_attempts", "Too many attempts",
                       "You entered too many wrong codes. Try again in a few minutes.")
    return meta_only()


def search_access_code(ctx):
    user = ctx.require_user()
    if STORE.too_many_attempts((user["id"], "access_code")):
        raise ApiError(429, "v1/events#access_code#too_many_attempts", "Too many attempts",
                       "You entered too many wrong codes. Try again in a few minutes.")
    code = (ctx.arg("access_code") or "").strip().lower()
    events = [e for e in STORE.table("events").values() if code and (e.get("_access_code") or "").lower() == code]
    if not events:
        STORE.failed_attempt((user["id"], "access_code"))
        raise ApiError(404, "v1/events#access_code#not_found", "Wrong code", "No event has this access code.")
    for event in events:
        granted = event.setdefault("_granted", [])
        if user["id"] not in granted:
            granted.append(user["id"])
    doc = Doc(ctx)
    return doc.render([s_event(doc, e) for e in events])


def passphrase_attempt(ctx, event_id):
    user = ctx.require_user()
    find_event(event_id)
    if STORE.too_many_attempts((user["id"], "passphrase", int(event_id))):
        raise ApiError(429, "v1/attendees#create#too_many_attempts", "Too many attempts",
                       "You entered too many wrong passphrases. Try again in a few minutes.")
    return meta_only()


def join_event(ctx, event_id):
    user = ctx.require_user()
    event = find_event(event_id)
    attendee = my_attendee(user, event["id"])
    if attendee is not None:
        if attendee.get("status") == "banned":
            raise ApiError(403, "v1/attendees#create#banned", "No access", "You can't join this event.")
        return single(ctx, s_attendee, attendee)
    if event.get("_access_code") and not event.get("_listed") and user["id"] not in event.get("_granted", []):
        raise ApiError(422, "v1/attendees#create#access_code_required", "Access code needed",
                       "Enter the event's access code first.")
    invited = [e.lower() for e in event.get("_invite_emails", [])]
    if event.get("_invite_only") and (user.get("email") or "").lower() not in invited:
        raise ApiError(422, "v1/attendees#create#email_is_not_in_the_list_event", "Invite only",
                       "This event is invite only and %s is not on its list." % user.get("email"))
    pass_type = (event.get("event_app") or {}).get("pass_type")
    if pass_type in ("single", "many"):
        key = (user["id"], "passphrase", event["id"])
        if STORE.too_many_attempts(key):
            raise ApiError(429, "v1/attendees#create#too_many_attempts", "Too many attempts",
                           "You entered too many wrong passphrases. Try again in a few minutes.")
        given = (ctx.json.get("passphrase") or "").strip()
        # the app upper-cases what is typed, so passphrases compare without case (as access codes do)
        if given.lower() != (event.get("_passphrase") or "").lower():
            STORE.failed_attempt(key)
            raise ApiError(422, "v1/attendees#create#invalid_passphrase", "Wrong passphrase",
                           "The passphrase is not correct.")
    attendee = STORE.insert("attendees", {"event_id": event["id"], "user_id": user["id"], "status": "active",
                                          "visibility": "visible", "group_ids": list(event.get("_default_group_ids", []))})
    STORE.log("user %d joined event %d" % (user["id"], event["id"]))
    return single(ctx, s_attendee, attendee)


def contact_planner(ctx, event_id):
    ctx.require_user()
    event = find_event(event_id)
    email = (ctx.json.get("email") or "").strip()
    if "@" not in email:
        raise ApiError(422, "v1/events#contact_planner#invalid_email", "Invalid email", "Enter a valid email address.")
    STORE.insert("planner_requests", {"event_id": event["id"], "email": email, "time": now()})
    STORE.log("mail to the planner of event %d: %s asks for access" % (event["id"], email))
    return meta_only("Your request was sent to the planner.")


def get_event(ctx, event_id):
    user = ctx.require_user()
    event = find_event(event_id)
    attendee = my_attendee(user, event["id"])
    if attendee is not None and attendee.get("status") == "banned":
        raise ApiError(403, "v1/attendees#access#forbidden", "No access", "You don't have access to this event anymore.")
    return single(ctx, s_event, event)


# ------------------------------------------------------------------------------------------------
# Inside an event

def list_of(ctx, rows, serializer):
    doc = Doc(ctx)
    return doc.render([serializer(doc, row) for row in rows])


def components(ctx, event_id):
    require_attendee(ctx, event_id)
    return list_of(ctx, sorted(components_of(event_id), key=lambda c: (c.get("order_value", 0), c["id"])), s_component)


def component(ctx, event_id, component_id):
    require_attendee(ctx, event_id)
    return single(ctx, s_component, find_component(event_id, component_id))


def banners(ctx, event_id):
    require_attendee(ctx, event_id)
    return list_of(ctx, event_rows("banners", event_id), s_plain("banners"))


def banner(ctx, event_id, banner_id):
    require_attendee(ctx, event_id)
    return single(ctx, s_plain("banners"), find_in_event("banners", banner_id, event_id, "Banner"))


def regions(ctx, event_id):
    require_attendee(ctx, event_id)
    return list_of(ctx, event_rows("regions", event_id), s_region)


def region(ctx, event_id, region_id):
    require_attendee(ctx, event_id)
    return single(ctx, s_region, find_in_event("regions", region_id, event_id, "Place"))


def my_attendee_doc(ctx, event_id):
    return single(ctx, s_attendee, require_attendee(ctx, event_id))


def visible_attendees(event_id, me=None):
    rows = []
    for attendee in STORE.rows("attendees", event_id=int(event_id)):
        user = STORE.get("users", attendee["user_id"])
        if attendee.get("status") == "banned" or user is None or user.get("is_deleted"):
            continue
        if attendee.get("visibility") == "hidden" and attendee is not me:
            continue
        rows.append(attendee)
    return rows


def find_attendee(event_id, attendee_id, me=None):
    attendee = STORE.get("attendees", attendee_id)
    if attendee is None or attendee not in visible_attendees(event_id, me):
        raise ApiError(404, "v1/attendees#show#not_found", "Attendee not found", "This person is no longer in the event.")
    return attendee


def attendee(ctx, event_id, attendee_id):
    me_ = require_attendee(ctx, event_id)
    return single(ctx, s_attendee, find_attendee(event_id, attendee_id, me_))


def attendee_name_key(attendee, field):
    profile = profile_of(attendee["user_id"]) or {}
    if field:
        return ((profile.get(field) or "~").lower(), attendee["id"])
    return ((profile.get("last_name") or "~").lower(), (profile.get("first_name") or "").lower(), attendee["id"])


def attendee_list(ctx, event_id):
    me_ = require_attendee(ctx, event_id)
    rows = visible_attendees(event_id, me_)
    words = (ctx.arg("search") or "").lower().split()
    if words:
        def text(a):
            p = profile_of(a["user_id"]) or {}
            return " ".join(str(p.get(k) or "") for k in ("first_name", "last_name", "title", "company")).lower()
        rows = [a for a in rows if all(w in text(a) for w in words)]
    group_ids = ctx.arg("group_ids")
    if group_ids:
        wanted = {int(g) for g in group_ids.split(",") if g.strip().lstrip("-").isdigit()}
        rows = [a for a in rows if (not a.get("group_ids") and -1 in wanted) or wanted & set(a.get("group_ids", []))]
    if ctx.arg("filter_by_group") == "true":
        mine = set(me_.get("group_ids", []))
        rows = [a for a in rows if mine & set(a.get("group_ids", [])) or (not mine and not a.get("group_ids"))]
    order = ctx.arg("order_by")
    rows.sort(key=lambda a: attendee_name_key(a, order if order in ("first_name", "title", "company") else None))
    return paged(ctx, rows, s_attendee)


def attendee_filters(ctx, event_id):
    me_ = require_attendee(ctx, event_id)
    counts = {}
    for a in visible_attendees(event_id, me_):
        key = tuple(sorted(a.get("group_ids") or [-1]))
        counts[key] = counts.get(key, 0) + 1
    doc = Doc(ctx)
    data = [resource("attendee_filters", ",".join(str(g) for g in key), {"count": count, "group_ids": list(key)})
            for key, count in sorted(counts.items())]
    user = ctx.user
    bookmarked = {c_other(c, user["id"]) for c in connections_of(user["id"]) if c.get("_bookmarks", {}).get(user["id"])}
    favorites = len([a for a in visible_attendees(event_id, me_) if a["user_id"] in bookmarked])
    return doc.render(data, meta={"favorite_count": favorites})


def contact_attendee(ctx, event_id, attendee_id):
    me_ = require_attendee(ctx, event_id)
    target = find_attendee(event_id, attendee_id, me_)
    message = (ctx.json.get("message") or "").strip()
    if not message:
        raise ApiError(422, "v1/attendees#contact#message_blank", "Message missing", "Write a message first.")
    if target["id"] == me_["id"]:
        raise ApiError(422, "v1/attendees#contact#self", "Not possible", "You can't contact yourself.")
    target_user = STORE.get("users", target["user_id"])
    STORE.log("mail to %s from attendee %d: %s" % (target_user.get("email"), me_["id"], message))
    return meta_only("Your message was sent.")


def attendee_profiles(ctx, event_id):
    me_ = require_attendee(ctx, event_id)
    ids = {int(i) for i in (ctx.arg("ids") or "").split(",") if i.strip().isdigit()}
    rows = [a for a in STORE.rows("attendees", event_id=int(event_id)) if a["id"] in ids or a["user_id"] in ids]
    return paged(ctx, sorted(rows, key=lambda a: a["id"]), s_mini_attendee)


def consent_settings(ctx, event_id, attendee_id):
    me_ = require_attendee(ctx, event_id)
    event = find_event(event_id)
    consent = event.get("_consent") or {}
    updated = consent.get("updated_at", 0)
    return Doc(ctx).render(resource("consent_action_settings", me_["id"], {
        "show_privacy": bool(consent.get("show_privacy")),
        "has_new_consent_question": updated > me_.get("_consent_seen", 0),
        "updated_at": updated}))


def exchange(table, user, key, row_id, attendee):
    for row in STORE.rows(table, user_id=user["id"]):
        if row.get(key) == row_id:
            return row
    return STORE.insert(table, {"user_id": user["id"], "attendee_id": attendee["id"], key: row_id})


def session_exchanges(ctx, event_id, component_id):
    me_ = require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    ids = {s["id"] for s in STORE.rows("sessions", component_id=int(component_id))}
    rows = [x for x in STORE.rows("session_exchanges", user_id=me_["user_id"]) if x["session_id"] in ids]
    return list_of(ctx, rows, s_session_exchange)


def item_exchanges(ctx, event_id, component_id):
    me_ = require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    ids = {i["id"] for i in STORE.rows("items", component_id=int(component_id))}
    rows = [x for x in STORE.rows("item_exchanges", user_id=me_["user_id"]) if x["item_id"] in ids]
    return list_of(ctx, rows, s_item_exchange)


def announcements(ctx, event_id, component_id):
    require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    rows = [a for a in STORE.rows("announcements", component_id=int(component_id)) if a.get("post_time", 0) <= now()]
    return list_of(ctx, sorted(rows, key=lambda a: -a.get("post_time", 0)), s_plain("announcements"))


def announcement(ctx, event_id, component_id, announcement_id):
    require_attendee(ctx, event_id)
    row = find_in_event("announcements", announcement_id, event_id, "Announcement")
    if row.get("post_time", 0) > now():
        raise ApiError(404, "v1/announcements#show#not_found", "Announcement not found", "It is not out yet.")
    return single(ctx, s_plain("announcements"), row)


def member_list(table, serializer):
    def handler(ctx, event_id, component_id):
        require_attendee(ctx, event_id)
        find_component(event_id, component_id)
        return list_of(ctx, component_rows(table, component_id), serializer)
    return handler


def member(table, serializer, title):
    def handler(ctx, event_id, component_id, row_id):
        require_attendee(ctx, event_id)
        row = find_in_event(table, row_id, event_id, title)
        if row.get("component_id") != int(component_id):
            raise ApiError(404, "v1/%s#show#not_found" % table, title + " not found", "It may have been removed.")
        return single(ctx, serializer, row)
    return handler


def component_single(table, serializer, title):
    def handler(ctx, event_id, component_id):
        require_attendee(ctx, event_id)
        find_component(event_id, component_id)
        rows = component_rows(table, component_id)
        if not rows:
            raise ApiError(404, "v1/%s#show#not_found" % table, title + " not found", "It may have been removed.")
        return single(ctx, serializer, rows[0])
    return handler


def qr_item(ctx, event_id, component_id):
    me_ = require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    signature = hmac.new(STORE.secret, ("%s/%d" % (event_id, me_["id"])).encode(), hashlib.sha1).hexdigest()[:12]
    return Doc(ctx).render(resource("qr_items", me_["id"], {"component_id": int(component_id), "event_id": int(event_id),
                                                           "code": "SOCIO-%s-%d-%s" % (event_id, me_["id"], signature)}))


def items(ctx, event_id, component_id):
    require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    rows = component_rows("items", component_id)
    return paged(ctx, since(ctx, rows), s_item, meta=changes_meta(rows))


def event_items(ctx, event_id):
    require_attendee(ctx, event_id)
    return paged(ctx, by_ids(ctx, event_rows("items", event_id)), s_item)


def sessions(ctx, event_id, component_id):
    require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    rows = sorted(STORE.rows("sessions", component_id=int(component_id)), key=lambda s: (s["start_time"], s["id"]))
    return paged(ctx, since(ctx, rows), s_session, meta=changes_meta(rows))


def event_sessions(ctx, event_id):
    require_attendee(ctx, event_id)
    return paged(ctx, by_ids(ctx, event_rows("sessions", event_id)), s_session)


def blocks(ctx, event_id, component_id):
    require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    rows = component_rows("blocks", component_id)
    return paged(ctx, since(ctx, rows), s_block, meta=changes_meta(rows))


def block_contents(ctx, event_id, component_id, block_id, kind):
    require_attendee(ctx, event_id)
    row = STORE.get("blocks", block_id)
    if row is None or row.get("component_id") != int(component_id):
        raise ApiError(404, "v1/blocks#show#not_found", "Block not found", "It may have been removed.")
    if kind == "happening_now_sessions":
        contents = []
        for session in sorted(event_rows("sessions", event_id), key=lambda s: s["start_time"]):
            if session["start_time"] <= now() < session["end_time"]:
                contents.append({"id": session["id"], "block_id": row["id"], "contentable_id": session["id"],
                                 "contentable_type": "Session", "order_value": len(contents),
                                 "_updated_at": session.get("_updated_at", 0)})
    else:
        wanted = {"items": "Item", "sessions": "Session", "live_streams": "LiveStream"}[kind]
        contents = sorted([c for c in STORE.rows("block_contents", block_id=row["id"]) if c["contentable_type"] == wanted],
                          key=lambda c: (c.get("order_value", 0), c["id"]))
    return paged(ctx, since(ctx, contents), s_block_content, meta=changes_meta(contents))


STREAM_TABLES = {"sessions": "sessions", "items": "items", "live_streams": "live_streams"}


def find_stream(ctx, event_id, stream_type, stream_id):
    require_attendee(ctx, event_id)
    table = STREAM_TABLES.get(stream_type)
    if table is None:
        raise ApiError(404, "v1/streams#show#not_found", "Stream not found", "Unknown stream.")
    row = find_in_event(table, stream_id, event_id, "Stream")
    data = row.get("stream_live_data") or row.get("stream_data") or row.get("stream_replay_data")
    if not data:
        raise ApiError(422, "v1/streams#show#disabled", "No stream", "This has no stream.")
    return row, data


def stream_info(ctx, event_id, stream_type, stream_id):
    row, data = find_stream(ctx, event_id, stream_type, stream_id)
    return Doc(ctx).render(resource("stream_infos", "%s-%d" % (stream_type, row["id"]), {}))


def sse_token(ctx, event_id, stream_type, stream_id):
    """Two tokens for the stream's live captions (the "captions" event stream), each kept for it."""
    row, data = find_stream(ctx, event_id, stream_type, stream_id)
    tokens = [secrets.token_urlsafe(16), secrets.token_urlsafe(16)]
    for token in tokens:
        STORE.sse_tokens[token] = (STREAM_TABLES[stream_type], row["id"])
    return Doc(ctx).render(resource("sse_tokens", "%s-%d" % (stream_type, row["id"]),
                                    {"token": tokens[0], "token_secondary": tokens[1]}))


def watchers(ctx, event_id):
    me_ = require_attendee(ctx, event_id)
    kind, stream_id = ctx.json.get("streamable_type"), ctx.json.get("streamable_id")
    table = {"Session": "sessions", "LiveStream": "live_streams", "Item": "items", "session": "sessions",
             "live_stream": "live_streams", "item": "items"}.get(kind) or STREAM_TABLES.get(kind)
    if table is None or STORE.get(table, stream_id) is None:
        raise ApiError(422, "v1/watchers#create#invalid", "Unknown stream", "This stream doesn't exist.")
    seen = STORE.watchers.setdefault((int(event_id), table, int(stream_id)), {})
    seen[me_["user_id"]] = now()
    count = len([t for t in seen.values() if t > now() - 120])
    return Doc(ctx).render(resource("watchers", "%s-%s" % (table, stream_id),
                                    {"viewer_count": count, "viewer_count_enabled": True}))


def caption_content(ctx, event_id):
    require_attendee(ctx, event_id)
    kind = ctx.json.get("streamable_type")
    table = {"Session": "sessions", "LiveStream": "live_streams", "Item": "items"}.get(kind) or STREAM_TABLES.get(kind)
    row = table and STORE.get(table, ctx.json.get("streamable_id"))
    if row is None:
        raise ApiError(404, "v1/captions#show#not_found", "No captions", "This recording has no captions.")
    language = (ctx.json.get("language") or "en").split("-")[0]
    text = (row.get("_captions") or {}).get(language)
    if text is None:
        raise ApiError(404, "v1/captions#show#not_found", "No captions", "No captions in this language.")
    return Doc(ctx).render(resource("vtt_contents", "%s-%d-%s" % (table, row["id"], language),
                                    {"data_type": "content", "content": text}))


def shake_room(ctx):
    user = ctx.require_user()
    try:
        lat, lon = float(ctx.json.get("latitude")), float(ctx.json.get("longitude"))
    except (TypeError, ValueError):
        raise ApiError(422, "v1/rooms#create#invalid_location", "No location", "Your location is needed to shake.")
    # people shaking within about a kilometre of each other in the same two minutes share a room
    room_id = "shake-%d-%d-%d" % (round(lat * 100), round(lon * 100), now() // 120)
    return Doc(ctx).render(resource("rooms", room_id, {"room_id": room_id}))


# ------------------------------------------------------------------------------------------------
# Wall: posts, comments, likes, reports

def wall(ctx, event_id, component_id):
    me_ = require_attendee(ctx, event_id)
    comp = find_component(event_id, component_id)
    if comp["type_id"] != 7:
        raise ApiError(404, "v1/posts#index#not_a_wall", "Not a wall", "This component has no posts.")
    return me_, comp


def find_post(event_id, component_id, post_id):
    post = STORE.get("posts", post_id)
    if post is None or post["component_id"] != int(component_id) or post["event_id"] != int(event_id):
        raise ApiError(404, "v1/posts#show#not_found", "Post not found", "This post was deleted.")
    return post


def posts(ctx, event_id, component_id):
    wall(ctx, event_id, component_id)
    rows = sorted(STORE.rows("posts", component_id=int(component_id)), key=lambda p: -p["id"])
    return paged(ctx, rows, s_post)


def post(ctx, event_id, component_id, post_id):
    wall(ctx, event_id, component_id)
    return single(ctx, s_post, find_post(event_id, component_id, post_id))


def create_post(ctx, event_id, component_id):
    me_, comp = wall(ctx, event_id, component_id)
    caption = (ctx.json.get("caption") or "").strip()
    picture = (ctx.json.get("picture_url") or "").strip() or None
    if not caption and not picture:
        raise ApiError(422, "v1/posts#create#blank", "Empty post", "Write something or add a picture.")
    if len(caption) > 2000:
        raise ApiError(422, "v1/posts#create#caption_too_long", "Too long", "A post can have up to 2000 characters.")
    row = STORE.insert("posts", {"component_id": comp["id"], "event_id": comp["event_id"], "attendee_id": me_["id"],
                                 "caption": caption or None, "picture_url": picture,
                                 "picture_alt_text": ctx.json.get("picture_alt_text"),
                                 "picture_is_decorative": False, "created_at": now()})
    return single(ctx, s_post, row)


def delete_post(ctx, event_id, component_id, post_id):
    me_, comp = wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    if row["attendee_id"] != me_["id"]:
        raise ApiError(422, "v1/posts#destroy#not_author", "Not allowed", "You can only delete your own posts.")
    del STORE.table("posts")[row["id"]]
    for table in ("comments", "likes", "reports"):
        for other in STORE.rows(table, post_id=row["id"]):
            del STORE.table(table)[other["id"]]
    return meta_only("Post deleted.")


def report_post(ctx, event_id, component_id, post_id):
    me_, comp = wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    if not [r for r in STORE.rows("reports", post_id=row["id"]) if r["attendee_id"] == me_["id"]]:
        STORE.insert("reports", {"post_id": row["id"], "attendee_id": me_["id"], "time": now()})
    return meta_only("Thanks, the post was reported.")


def like_post(ctx, event_id, component_id, post_id):
    me_, comp = wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    mine = [l for l in STORE.rows("likes", post_id=row["id"]) if l["attendee_id"] == me_["id"]]
    if ctx.json.get("liked") and not mine:
        STORE.insert("likes", {"post_id": row["id"], "attendee_id": me_["id"], "time": now()})
    elif not ctx.json.get("liked"):
        for like in mine:
            del STORE.table("likes")[like["id"]]
    STORE.touch(row)
    return single(ctx, s_post, row)


def comments(ctx, event_id, component_id, post_id):
    wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    rows = sorted(STORE.rows("comments", post_id=row["id"]), key=lambda c: -c["id"])
    return paged(ctx, rows, s_comment)


def post_document(ctx, row):
    doc = Doc(ctx)
    return doc.render(s_post(doc, row)).body


def create_comment(ctx, event_id, component_id, post_id):
    me_, comp = wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    caption = (ctx.json.get("caption") or "").strip()
    if not caption:
        raise ApiError(422, "v1/comments#create#blank", "Empty comment", "Write a comment first.")
    comment = STORE.insert("comments", {"post_id": row["id"], "attendee_id": me_["id"], "caption": caption,
                                        "created_at": now()})
    STORE.touch(row)
    return single(ctx, s_comment, comment, meta={"post": post_document(ctx, row)})


def delete_comment(ctx, event_id, component_id, post_id, comment_id):
    me_, comp = wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    comment = STORE.get("comments", comment_id)
    if comment is None or comment["post_id"] != row["id"]:
        raise ApiError(404, "v1/comments#show#not_found", "Comment not found", "This comment was deleted.")
    if comment["attendee_id"] != me_["id"] and row["attendee_id"] != me_["id"]:
        raise ApiError(422, "v1/comments#destroy#not_author", "Not allowed", "You can only delete your own comments.")
    del STORE.table("comments")[comment["id"]]
    STORE.touch(row)
    still = bool([c for c in STORE.rows("comments", post_id=row["id"]) if c["attendee_id"] == me_["id"]])
    return single(ctx, s_post, row, meta={"comment_exists": still})


def likers(ctx, event_id, component_id, post_id):
    wall(ctx, event_id, component_id)
    row = find_post(event_id, component_id, post_id)
    people = [STORE.get("attendees", l["attendee_id"]) for l in STORE.rows("likes", post_id=row["id"])]
    return paged(ctx, sorted([p for p in people if p], key=lambda p: -p["id"]), s_mini_attendee)


def wall_specific(ctx, event_id, component_id):
    me_, comp = wall(ctx, event_id, component_id)
    ids = {p["id"] for p in STORE.rows("posts", component_id=comp["id"])}

    def mine(table):
        return sorted({str(r["post_id"]) for r in STORE.rows(table, attendee_id=me_["id"]) if r["post_id"] in ids})
    return Doc(ctx).render(resource("wall_attendee_specifics", me_["id"], {
        "reported_post_ids": mine("reports"), "liked_post_ids": mine("likes"), "commented_post_ids": mine("comments")}))


# ------------------------------------------------------------------------------------------------
# Q&A and polls of a component, a session or a live stream

def target(ctx, event_id, component_id, kind=None, target_id=None):
    me_ = require_attendee(ctx, event_id)
    comp = find_component(event_id, component_id)
    if kind is None:
        return me_, "Component", comp["id"], comp
    table = {"sessions": "sessions", "live_streams": "live_streams"}[kind]
    row = STORE.get(table, target_id)
    if row is None or row.get("component_id") != comp["id"]:
        raise ApiError(404, "v1/%s#show#not_found" % table, "Not found", "It may have been removed.")
    return me_, {"sessions": "Session", "live_streams": "LiveStream"}[kind], row["id"], row


def target_node(event_id, target_type, tid):
    """The Realtime Database node of a Q&A or polls target (a component, session or live stream)."""
    kind = {"Component": "component", "Session": "session", "LiveStream": "live_stream"}[target_type]
    return "event_dependent/%d/%s/%d" % (int(event_id), kind, tid)


def qa_of(target_type, target_id):
    for qa in STORE.rows("question_and_answers", target_type=target_type, target_id=target_id):
        return qa
    raise ApiError(404, "v1/question_and_answers#show#not_found", "No Q&A", "Q&A is not set up here.")


def qa_item(ctx, event_id, component_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    return single(ctx, s_qa, qa_of(target_type, tid))


def questions(ctx, event_id, component_id, kind=None, target_id=None, waiting=False):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    qa = qa_of(target_type, tid)
    rows = STORE.rows("questions", question_and_answer_id=qa["id"])
    if waiting:
        rows = [q for q in rows if q["status"] == "in_moderation" and q["_attendee_id"] == me_["id"]]
    else:
        rows = [q for q in rows if q["status"] in ("approved", "answered", "live")]
    return paged(ctx, sorted(rows, key=lambda q: -q["id"]), s_question)


def waiting_questions(ctx, event_id, component_id, kind=None, target_id=None):
    return questions(ctx, event_id, component_id, kind, target_id, waiting=True)


def question(ctx, event_id, component_id, question_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    qa = qa_of(target_type, tid)
    q = STORE.get("questions", question_id)
    if q is None or q["question_and_answer_id"] != qa["id"] or (
            q["status"] not in ("approved", "answered", "live") and q["_attendee_id"] != me_["id"]):
        raise ApiError(404, "v1/questions#show#not_found", "Question not found", "This question was removed.")
    return single(ctx, s_question, q)


def ask_question(ctx, event_id, component_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    qa = qa_of(target_type, tid)
    if not qa.get("is_enabled"):
        raise ApiError(422, "v1/questions#create#disabled", "Q&A closed", "Questions are closed here.")
    body = (ctx.json.get("message") or "").strip()
    if not body:
        raise ApiError(422, "v1/questions#create#blank", "Empty question", "Write your question first.")
    anonymous = bool(ctx.json.get("anonymous"))
    if anonymous and not qa.get("is_anonymous_enabled"):
        raise ApiError(422, "v1/questions#create#anonymous_disabled", "Not anonymous",
                       "Questions can't be anonymous here.")
    q = STORE.insert("questions", {"question_and_answer_id": qa["id"], "body": body, "anonymous": anonymous,
                                   "_attendee_id": me_["id"],
                                   "status": "in_moderation" if qa.get("is_moderation_enabled") else "approved"})
    FIREBASE.note(target_node(event_id, target_type, tid) + "/qa", q["id"], event_id=int(event_id),
                  component_id=int(component_id))
    return single(ctx, s_question, q)


def polls_of(target_type, tid):
    return sorted([p for p in STORE.rows("polls", target_type=target_type, target_id=tid) if p.get("_status") != "disabled"],
                  key=lambda p: (p.get("order_value", 0), p["id"]))


def poll_list(ctx, event_id, component_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    return list_of(ctx, polls_of(target_type, tid), s_poll)


def find_poll(target_type, tid, poll_id):
    p = STORE.get("polls", poll_id)
    if p is None or p not in polls_of(target_type, tid):
        raise ApiError(404, "v1/polls#show#not_found", "Poll not found", "This poll was closed.")
    return p


def poll(ctx, event_id, component_id, poll_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    return single(ctx, s_poll, find_poll(target_type, tid, poll_id))


def poll_answers(ctx, event_id, component_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    ids = {p["id"] for p in polls_of(target_type, tid)}
    return list_of(ctx, [a for a in STORE.rows("poll_answers", attendee_id=me_["id"]) if a["poll_id"] in ids], s_poll_answer)


def vote(ctx, event_id, component_id, poll_id, kind=None, target_id=None):
    me_, target_type, tid, row = target(ctx, event_id, component_id, kind, target_id)
    p = find_poll(target_type, tid, poll_id)
    option_id = ctx.json.get("answer_id")
    if option_id not in [o["id"] for o in p.get("options", [])]:
        raise ApiError(422, "v1/poll_answers#create#invalid_option", "Unknown answer", "Choose one of the answers.")
    mine = [a for a in STORE.rows("poll_answers", poll_id=p["id"]) if a["attendee_id"] == me_["id"]]
    if p.get("choice_type") != "multiple":
        for a in mine:
            del STORE.table("poll_answers")[a["id"]]
        mine = []
    if option_id not in [a["poll_option_id"] for a in mine]:
        STORE.insert("poll_answers", {"poll_id": p["id"], "poll_option_id": option_id, "attendee_id": me_["id"]})
    STORE.touch(p)
    FIREBASE.note(target_node(event_id, target_type, tid) + "/polling/poll_results", p["id"], event_id=int(event_id),
                  component_id=int(component_id), results=poll_results(p))
    return single(ctx, s_poll, p)


# ------------------------------------------------------------------------------------------------
# The user's own data on sessions and items

def find_session(ctx, event_id, component_id, session_id):
    me_ = require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    row = STORE.get("sessions", session_id)
    if row is None or row["component_id"] != int(component_id):
        raise ApiError(404, "v1/sessions#show#not_found", "Session not found", "This session was removed.")
    return me_, row


def session(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    return single(ctx, s_session, row)


def session_participants(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    users = {x["user_id"] for x in STORE.rows("session_exchanges", session_id=row["id"]) if x.get("is_attending")}
    rows = [a for a in visible_attendees(event_id, me_) if a["user_id"] in users]
    return paged(ctx, sorted(rows, key=lambda a: attendee_name_key(a, None)), s_attendee)


def join_session(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    user = ctx.user
    ex = exchange("session_exchanges", user, "session_id", row["id"], me_)
    if ctx.json.get("joined"):
        if not ex.get("is_attending"):
            joined = [STORE.get("sessions", x["session_id"]) for x in STORE.rows("session_exchanges", user_id=user["id"])
                      if x.get("is_attending") and x["session_id"] != row["id"]]
            conflicts = [s for s in joined if s and event_of("sessions", s) == int(event_id)
                         and s["start_time"] < row["end_time"] and row["start_time"] < s["end_time"]]
            if conflicts:
                doc = Doc(ctx)
                data = s_session_exchange(doc, ex)
                conflict_doc = Doc(ctx)
                conflicted = conflict_doc.render([s_session(conflict_doc, s) for s in conflicts]).body
                return doc.render(data, errors=[{
                    "status": "409", "code": "v1/sessions#join#session_conflict", "title": "Time conflict",
                    "detail": "This session overlaps a session in your agenda.",
                    "meta": {"type": 2, "conflicted_sessions": conflicted}}])
            if row.get("capacity") and attending_count(row["id"]) >= row["capacity"]:
                raise ApiError(422, "v1/sessions#join#session_full", "Session full", "This session is full.")
        ex["is_attending"] = True
        if ctx.json.get("reminder_time") is not None:
            ex["reminder_time"] = ctx.json["reminder_time"]
    else:
        ex["is_attending"] = False
    STORE.touch(ex)
    STORE.touch(row)
    return single(ctx, s_session_exchange, ex)


def session_reminder(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    ex = exchange("session_exchanges", ctx.user, "session_id", row["id"], me_)
    if not isinstance(ctx.json.get("reminder_time"), int):
        raise ApiError(422, "v1/session_exchanges#reminder#invalid", "No reminder time", "Choose a reminder time.")
    ex["reminder_time"] = ctx.json["reminder_time"]
    STORE.touch(ex)
    return single(ctx, s_session_exchange, ex)


def session_note(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    ex = exchange("session_exchanges", ctx.user, "session_id", row["id"], me_)
    ex["note"] = ctx.json.get("note") or None
    STORE.touch(ex)
    return single(ctx, s_session_exchange, ex)


def check_rating(ctx, comp):
    settings = comp.get("settings") or {}
    if not settings.get("is_ratings_enabled"):
        raise ApiError(422, "v1/ratings#create#disabled", "Ratings off", "Ratings are turned off here.")
    rating = ctx.json.get("rating")
    if not isinstance(rating, int) or not 1 <= rating <= 5:
        raise ApiError(422, "v1/ratings#create#invalid", "Invalid rating", "Rate from 1 to 5 stars.")
    anonymous = bool(ctx.json.get("rating_anonymous"))
    if anonymous and not settings.get("is_anonymous_review_enabled"):
        anonymous = False
    review = ctx.json.get("review") if settings.get("is_review_enabled") else None
    return rating, anonymous, review


def session_rating(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    rating, anonymous, review = check_rating(ctx, find_component(event_id, component_id))
    ex = exchange("session_exchanges", ctx.user, "session_id", row["id"], me_)
    ex.update({"rating": rating, "is_rating_anonymous": anonymous, "review": review})
    STORE.touch(ex)
    STORE.touch(row)
    doc = Doc(ctx)
    return doc.render(s_session_exchange(doc, ex, "session_exchange_rates"))


def watch_on_desktop(ctx, event_id, component_id, session_id):
    me_, row = find_session(ctx, event_id, component_id, session_id)
    email = (ctx.json.get("identifier") or "").strip() or ctx.user.get("email")
    if not email or "@" not in email:
        raise ApiError(422, "v1/sessions#watch_on_desktop#invalid_email", "Invalid email", "Enter a valid email address.")
    STORE.log("mail to %s: watch session %d of event %s on the web (%s)" % (email, row["id"], event_id, ctx.json.get("timezone")))
    return meta_only("We sent the link to %s." % email)


def find_item(ctx, event_id, component_id, item_id):
    me_ = require_attendee(ctx, event_id)
    comp = find_component(event_id, component_id)
    row = STORE.get("items", item_id)
    if row is None or row["component_id"] != comp["id"]:
        raise ApiError(404, "v1/items#show#not_found", "Not found", "This was removed.")
    return me_, comp, row


def item(ctx, event_id, component_id, item_id):
    me_, comp, row = find_item(ctx, event_id, component_id, item_id)
    return single(ctx, s_item, row)


def item_contact(ctx, event_id, component_id, item_id):
    me_, comp, row = find_item(ctx, event_id, component_id, item_id)
    if not row.get("is_contact_email_exist") or not row.get("_contact_email"):
        raise ApiError(422, "v1/items#contact#no_email", "No contact", "This has no contact address.")
    profile = profile_of(me_["user_id"]) or {}
    STORE.log("mail to %s: %s %s (%s) would like to get in touch" % (
        row["_contact_email"], profile.get("first_name"), profile.get("last_name"), ctx.user.get("email")))
    return meta_only("Your contact details were sent to %s." % row.get("name"))


def item_bookmark(ctx, event_id, component_id, item_id):
    me_, comp, row = find_item(ctx, event_id, component_id, item_id)
    ex = exchange("item_exchanges", ctx.user, "item_id", row["id"], me_)
    ex["bookmark"] = bool(ctx.json.get("bookmark"))
    STORE.touch(ex)
    return single(ctx, s_item_exchange, ex)


def item_note(ctx, event_id, component_id, item_id):
    me_, comp, row = find_item(ctx, event_id, component_id, item_id)
    ex = exchange("item_exchanges", ctx.user, "item_id", row["id"], me_)
    ex["note"] = ctx.json.get("note") or None
    STORE.touch(ex)
    return single(ctx, s_item_exchange, ex)


def item_rating(ctx, event_id, component_id, item_id):
    me_, comp, row = find_item(ctx, event_id, component_id, item_id)
    rating, anonymous, review = check_rating(ctx, comp)
    ex = exchange("item_exchanges", ctx.user, "item_id", row["id"], me_)
    ex.update({"rating": rating, "is_rating_anonymous": anonymous, "review": review})
    STORE.touch(ex)
    STORE.touch(row)
    doc = Doc(ctx)
    return doc.render(s_item_exchange(doc, ex, "item_exchange_rates"))


# ------------------------------------------------------------------------------------------------
# Connections and meetings (between users)

def connections_of(user_id):
    return [c for c in STORE.table("connections").values() if user_id in (c["source_id"], c["target_id"])]


def c_other(connection, user_id):
    return connection["target_id"] if connection["source_id"] == user_id else connection["source_id"]


def connection_with(user_id, other_id):
    for c in connections_of(user_id):
        if c_other(c, user_id) == other_id:
            return c
    return None


def s_connection_for(user):
    def serializer(doc, row):
        other = STORE.get("users", c_other(row, user["id"]))
        doc.include(s_user(doc, other))
        mine = {a["event_id"] for a in STORE.rows("attendees", user_id=user["id"]) if a.get("status") != "banned"}
        theirs = {a["event_id"] for a in STORE.rows("attendees", user_id=other["id"]) if a.get("status") != "banned"}
        together = sorted(mine & theirs)
        for event_id in together:
            doc.include(s_event(doc, STORE.get("events", event_id)))
        # the note the user wrote comes back as their exchange with this connection, where the app reads it
        note = row.get("_notes", {}).get(str(user["id"]))
        notes = [{"id": row["id"], "note": note}] if note else []
        return resource("connections", other["id"], {
            "status": row["status"], "source_id": row["source_id"], "target_id": row["target_id"],
            "connected_at": row.get("connected_at") or 0, "note": note,
            "bookmark": bool(row.get("_bookmarks", {}).get(str(user["id"]))), "exchanges": notes},
            {"events_together": many("events", together), "user": one("users", other["id"])})
    return serializer


def connection_list(kind):
    def handler(ctx):
        user = ctx.require_user()
        rows = connections_of(user["id"])
        if kind == "accepted":
            rows = [c for c in rows if c["status"] == "accepted"]
        elif kind == "incoming":
            rows = [c for c in rows if c["status"] == "pending" and c["target_id"] == user["id"]]
        else:
            rows = [c for c in rows if c["status"] == "pending" and c["source_id"] == user["id"]]
        rows = [c for c in rows if not (STORE.get("users", c_other(c, user["id"])) or {"is_deleted": True}).get("is_deleted")]
        return paged(ctx, sorted(rows, key=lambda c: c["id"]), s_connection_for(user))
    return handler


def find_connection(ctx, other_id):
    user = ctx.require_user()
    row = connection_with(user["id"], int(other_id))
    if row is None:
        raise ApiError(404, "v1/connections#show#not_found", "Not connected", "You are not connected with this person.")
    return user, row


def connection(ctx, other_id):
    user, row = find_connection(ctx, other_id)
    return single(ctx, s_connection_for(user), row)


def add_connection(ctx):
    user = ctx.require_user()
    other = STORE.get("users", ctx.json.get("user_id"))
    if other is None or other.get("is_deleted"):
        raise ApiError(404, "v1/connections#create#not_found", "Person not found", "This person left.")
    if other["id"] == user["id"]:
        raise ApiError(422, "v1/connections#create#self", "Not possible", "You can't connect with yourself.")
    row = connection_with(user["id"], other["id"])
    if row is None:
        row = STORE.insert("connections", {"source_id": user["id"], "target_id": other["id"], "status": "pending",
                                           "connected_at": 0})
        STORE.push(other["id"], "connection request from user %d" % user["id"])
    elif row["status"] == "pending" and row["target_id"] == user["id"]:
        row["status"], row["connected_at"] = "accepted", now()
        STORE.touch(row)
        STORE.push(other["id"], "user %d accepted the connection" % user["id"])
    else:
        return single(ctx, s_connection_for(user), row)
    user_note(user["id"], "connection", other["id"])
    user_note(other["id"], "connection", user["id"])
    return single(ctx, s_connection_for(user), row)


def remove_connection(ctx, other_id):
    user, row = find_connection(ctx, other_id)
    del STORE.table("connections")[row["id"]]
    user_note(user["id"], "connection", int(other_id), deleted=True)
    user_note(int(other_id), "connection", user["id"], deleted=True)
    return meta_only("Connection removed.")


def export_connections(ctx):
    user = ctx.require_user()
    email = (ctx.json.get("email") or "").strip()
    if "@" not in email:
        raise ApiError(422, "v1/connections#export#invalid_email", "Invalid email", "Enter a valid email address.")
    count = len([c for c in connections_of(user["id"]) if c["status"] == "accepted"])
    STORE.log("mail to %s: %d connections of user %d as a spreadsheet" % (email, count, user["id"]))
    return meta_only("Your connections were sent to %s." % email)


def connection_bookmark(ctx, other_id):
    user, row = find_connection(ctx, other_id)
    row.setdefault("_bookmarks", {})[str(user["id"])] = bool(ctx.json.get("bookmark"))
    STORE.touch(row)
    return single(ctx, s_connection_for(user), row)


def connection_note(ctx, other_id):
    user, row = find_connection(ctx, other_id)
    row.setdefault("_notes", {})[str(user["id"])] = ctx.json.get("note") or None
    STORE.touch(row)
    user_note(user["id"], "connection", int(other_id))
    return single(ctx, s_connection_for(user), row)


def my_meetings(user):
    """A user's meetings: the accepted ones and their own offers not answered yet. An invitee holds
    an offer only once it accepts it (the app answers only an offer it doesn't hold)."""
    return [m for m in STORE.table("meetings").values()
            if user["id"] in (m["source_id"], m["target_id"])
            and (m["status"] == "accepted" or m["status"] == "pending" and m["source_id"] == user["id"])]


def find_meeting(ctx, meeting_id, offered=False):
    user = ctx.require_user()
    row = STORE.get("meetings", meeting_id)
    if row is None or row not in my_meetings(user) and not (offered and row["status"] == "pending"
                                                            and row["target_id"] == user["id"]):
        raise ApiError(404, "v1/meetings#show#not_found", "Meeting not found", "This meeting was cancelled.")
    return user, row


def meetings(ctx):
    user = ctx.require_user()
    return list_of(ctx, sorted(my_meetings(user), key=lambda m: (m["start_time"], m["id"])), s_meeting)


def meeting(ctx, meeting_id):
    return single(ctx, s_meeting, find_meeting(ctx, meeting_id)[1])


def offer_meeting(ctx):
    user = ctx.require_user()
    body = ctx.json
    other = STORE.get("users", body.get("target_id"))
    c = other and connection_with(user["id"], other["id"])
    if c is None or c["status"] != "accepted":
        raise ApiError(422, "v1/meetings#create#not_connected", "Not connected",
                       "You can only meet people you are connected with.")
    if not (body.get("name") or "").strip():
        raise ApiError(422, "v1/meetings#create#name_blank", "Title missing", "Give the meeting a title.")
    if not isinstance(body.get("start_time"), int) or not isinstance(body.get("duration"), int) or body["duration"] <= 0:
        raise ApiError(422, "v1/meetings#create#time_invalid", "Time missing", "Choose when the meeting is.")
    row = STORE.insert("meetings", {"name": body["name"].strip(), "start_time": body["start_time"],
                                    "duration": body["duration"], "location": body.get("location"),
                                    "timezone": body.get("timezone"), "source_id": user["id"], "target_id": other["id"],
                                    "conversation_id": body.get("conversation_id"), "status": "pending",
                                    "is_responded": False})
    if row["conversation_id"]:
        row["_message_id"] = write_chat_message(row["conversation_id"], user["id"], 3, [user["id"], other["id"]],
                                                text=row["name"], meeting=firestore_meeting(row))["id"]
    user_note(user["id"], "meeting", row["id"])
    return single(ctx, s_meeting, row)


def respond_meeting(ctx, meeting_id):
    user, row = find_meeting(ctx, meeting_id, offered=True)
    if row["target_id"] != user["id"]:
        raise ApiError(422, "v1/meetings#respond#not_invited", "Not allowed", "Only the invited person can answer.")
    row["status"] = "accepted" if ctx.json.get("accept") else "declined"
    row["is_responded"] = True
    STORE.touch(row)
    if row.get("_message_id"):
        members = [row["source_id"], row["target_id"]]
        FIREBASE.update_document("chat/conversations/%s/messages/%s" % (row["conversation_id"], row["_message_id"]),
                                 {"meeting": firestore_meeting(row), "updated_at": now()})
        accepted = row["status"] == "accepted"
        write_chat_message(row["conversation_id"], user["id"], 1, members,
                           text="Meeting request for %s is %s" % (row["name"], "Accepted" if accepted else "Declined"),
                           action_map={str(user["id"]): {"member_id": user["id"], "result": {"meeting_response": accepted},
                                                         "taken_at": {"meeting_response": now()}}})
    for member in (row["source_id"], row["target_id"]):
        user_note(member, "meeting", row["id"], deleted=row["status"] == "declined")
    return single(ctx, s_meeting, row)


def cancel_meeting(ctx, meeting_id):
    user, row = find_meeting(ctx, meeting_id)
    row["status"] = "cancelled"
    STORE.touch(row)
    for member in (row["source_id"], row["target_id"]):
        user_note(member, "meeting", row["id"], deleted=True)
    return meta_only("Meeting cancelled.")


# ------------------------------------------------------------------------------------------------
# Video calls and video rooms

def chime_meeting_id(meeting_key):
    return str(uuid.uuid5(uuid.NAMESPACE_URL, "meeting/" + meeting_key))


def chime_join_info(meeting_key, user, base):
    """The meeting and attendee a call starts with, in the video provider's shape; the attendee's
    external user id is the app's user as JSON, which the other attendees' apps show."""
    profile = profile_of(user["id"]) or {}
    external = json.dumps(with_base({"userId": str(user["id"]), "profileId": str(profile.get("id")),
                                     "fullName": ("%s %s" % (profile.get("first_name") or "", profile.get("last_name") or "")).strip(),
                                     "profilePicture": profile.get("picture_url")}, base))
    meeting_id = chime_meeting_id(meeting_key)
    attendee_id = str(uuid.uuid5(uuid.NAMESPACE_URL, "attendee/%s/%d" % (meeting_key, user["id"])))
    join_token = base64.urlsafe_b64encode(hmac.new(STORE.secret, attendee_id.encode(), hashlib.sha256).digest()).decode().rstrip("=")
    return {"JoinInfo": {
        "Meeting": {"Meeting": {"ExternalMeetingId": meeting_key, "MeetingId": meeting_id, "MediaRegion": "local",
                                "MediaPlacement": {"AudioHostUrl": "127.0.0.1:0", "AudioFallbackUrl": "",
                                                   "SignalingUrl": "", "TurnControlUrl": "", "EventIngestionUrl": ""},
                                "MeetingFeatures": None}},
        "Attendee": {"Attendee": {"AttendeeId": attendee_id, "ExternalUserId": external, "JoinToken": join_token}}}}


def s_video_chat(user):
    def serializer(doc, row):
        attributes = attrs(row)
        attributes["provider_configuration"] = chime_join_info("video-chat-%d" % row["id"], user, doc.ctx.base_url)
        return resource("video_chats", row["id"], attributes)
    return serializer


def send_video_chat(ctx):
    user = ctx.require_user()
    members = [u for u in (ctx.json.get("user_ids") or []) if isinstance(u, int)]
    if not ctx.json.get("conversation_id") or not members:
        raise ApiError(422, "v1/video_chats#create#invalid", "Nobody to call", "Choose who to call.")
    row = STORE.insert("video_chats", {"user_id": user["id"], "conversation_id": ctx.json["conversation_id"],
                                       "message_id": uuid.uuid4().hex, "_members": sorted(set(members + [user["id"]]))})
    STORE.log("push to users %s: video call %d from user %d" % (members, row["id"], user["id"]))
    write_chat_message(row["conversation_id"], user["id"], 6, row["_members"], row["message_id"],
                       video_chat={"id": row["id"], "userId": user["id"], "conversationId": row["conversation_id"],
                                   "messageId": row["message_id"]})
    return single(ctx, s_video_chat(user), row)


def join_video_chat(ctx, chat_id):
    user = ctx.require_user()
    row = STORE.get("video_chats", chat_id)
    if row is None or user["id"] not in row["_members"]:
        raise ApiError(404, "v1/video_chats#join#not_found", "Call ended", "This call is not available.")
    return single(ctx, s_video_chat(user), row)


def join_video_room(ctx, event_id, component_id, room_id):
    me_ = require_attendee(ctx, event_id)
    find_component(event_id, component_id)
    room = STORE.get("video_rooms", room_id)
    if room is None or room["component_id"] != int(component_id):
        raise ApiError(404, "v1/video_rooms#show#not_found", "Room not found", "This room was removed.")
    if room.get("status") != "enabled":
        raise ApiError(422, "v1/video_rooms#join#disabled", "Room closed", "This room is closed.")
    participants = [p for p in STORE.rows("video_room_participants", video_room_id=room["id"]) if p.get("_seen", 0) > now() - 3600]
    mine = [p for p in participants if p["user_id"] == me_["user_id"]]
    if not mine and room.get("capacity") and len(participants) >= room["capacity"]:
        raise ApiError(422, "v1/video_rooms#join#full", "Room full", "This room is full.")
    if room.get("_removed_user_id") == me_["user_id"]:  # back after a removal: its ban message goes
        room["_removed_user_id"] = None
        FIREBASE.set_node(video_room_ban_path(room), None)
    if mine:
        mine[0]["_seen"] = now()
    else:
        profile = profile_of(me_["user_id"]) or {}
        STORE.insert("video_room_participants", {"video_room_id": room["id"], "user_id": me_["user_id"],
                                                 "profile_id": profile.get("id"), "picture_url": profile.get("picture_url"),
                                                 "_seen": now()})
        STORE.touch(room)
        FIREBASE.note("event_dependent/%d/video_room" % int(event_id), room["id"], kind="all", key=room["component_id"],
                      event_id=int(event_id), component_id=room["component_id"])
    chat = {"id": room["id"], "user_id": me_["user_id"], "conversation_id": "video-room-%d" % room["id"], "message_id": None}
    return single(ctx, lambda doc, r: resource("video_chats", r["id"], dict(
        attrs(r), provider_configuration=chime_join_info("video-room-%d" % room["id"], ctx.user, ctx.base_url))), chat)


def video_room_ban_path(room):
    return "video_chat/%s/ban" % chime_meeting_id("video-room-%d" % room["id"])


def remove_from_video_room(ctx, event_id, component_id, room_id, user_id):
    """A room's moderator removes an attendee (a user id): out of the room's participants, and the
    ban message naming the user at video_chat/<meeting id>/ban, which the user's app in the call
    hears (it leaves the room)."""
    me_ = require_attendee(ctx, event_id)
    room = STORE.get("video_rooms", room_id)
    if room is None or room["component_id"] != int(component_id):
        raise ApiError(404, "v1/video_rooms#show#not_found", "Room not found", "This room was removed.")
    if not STORE.rows("video_room_moderators", video_room_id=room["id"], user_id=me_["user_id"]):
        raise ApiError(403, "v1/video_rooms#remove#forbidden", "Not a moderator", "Only the room's moderators can remove someone.")
    for row in STORE.rows("video_room_participants", video_room_id=room["id"], user_id=int(user_id)):
        del STORE.table("video_room_participants")[row["id"]]
    STORE.touch(room)
    FIREBASE.note("event_dependent/%d/video_room" % int(event_id), room["id"], kind="all", key=room["component_id"],
                  event_id=int(event_id), component_id=room["component_id"])
    room["_removed_user_id"] = int(user_id)
    FIREBASE.set_node(video_room_ban_path(room), json.dumps({"userId": str(int(user_id))}))
    return meta_only("Removed from the room.")


# ------------------------------------------------------------------------------------------------
# File uploader (under /uploads/): a pre-signed URL per file, the upload to it, a scan, a public path

MAX_UPLOAD = 20 * 1024 * 1024
SIGNATURES = ((b"\xff\xd8\xff", "image/jpeg"), (b"\x89PNG\r\n\x1a\n", "image/png"), (b"GIF87a", "image/gif"),
              (b"GIF89a", "image/gif"), (b"%PDF", "application/pdf"))


def storage_user(ctx):
    token = (ctx.headers.get("Authorization") or "").replace("Bearer ", "").strip()
    entry = STORE.storage_tokens.get(token)
    if entry is None or entry[1] < now():
        raise ApiError(401, "uploads#unauthorized", "Upload not allowed", "The upload permission expired. Try again.")
    return entry[0]


def file_resource(ctx, row):
    messages = {"waiting_upload": "Uploading…", "scanning": "Checking the file…", "safe": "Done",
                "not_safe": "The file can't be used.", "upload_failed": "The upload failed.",
                "processing_failed": "The file couldn't be processed."}
    return {"file_resource": {
        "id": row["id"], "status": {"status": row["status"], "message": messages[row["status"]]},
        "storage_details": {"pre_signed_urls": [ctx.base_url + "uploads/storage/%d?signature=%s" % (row["id"], row["signature"])]},
        "public_path": ctx.base_url + "uploads/public/%d/%s" % (row["id"], row["file_name"]) if row["status"] == "safe" else None}}


def create_file(ctx):
    owner = storage_user(ctx)
    body = ctx.json
    name = os.path.basename(str(body.get("file_name") or "")).strip()
    size = body.get("file_size")
    if not name or not isinstance(size, int) or size <= 0:
        raise ApiError(422, "uploads#create#invalid", "Invalid file", "The file has no name or is empty.")
    if size > MAX_UPLOAD:
        raise ApiError(422, "uploads#create#too_large", "File too large", "Files can be up to 20 MB.")
    file_id = max(list(STORE.files.keys()) + [9000]) + 1
    row = {"id": file_id, "owner": owner, "file_name": re.sub(r"[^A-Za-z0-9._-]", "_", name), "file_size": size,
           "meta": {k: body.get(k) for k in ("place_code", "product_type", "product_id", "relation_type",
                                              "relation_id", "group_type")},
           "status": "waiting_upload", "data": None, "content_type": None}
    row["signature"] = hmac.new(STORE.secret, str(file_id).encode(), hashlib.sha256).hexdigest()[:32]
    STORE.files[file_id] = row
    return Reply(file_resource(ctx, row), content_type=PLAIN_JSON)


def scan(row):
    """Runs after the upload: the bytes must be the size announced and a known, harmless type."""
    time.sleep(1.0)
    data = row["data"] or b""
    kind = next((t for magic, t in SIGNATURES if data.startswith(magic)), None)
    if data[:4] == b"RIFF" and data[8:12] == b"WEBP":
        kind = "image/webp"
    harmful = b"EICAR-STANDARD-ANTIVIRUS-TEST-FILE" in data
    with STORE.lock:
        row["content_type"] = kind
        row["status"] = "safe" if kind and not harmful and len(data) == row["file_size"] else "not_safe"
    STORE.log("file %d scanned: %s" % (row["id"], row["status"]))


def put_file(ctx, file_id):
    row = STORE.files.get(int(file_id))
    if row is None or not hmac.compare_digest(ctx.arg("signature") or "", row["signature"]):
        return Reply({"message": "Signature does not match."}, status=403, content_type=PLAIN_JSON)
    if row["status"] != "waiting_upload":
        return Reply({"message": "Already uploaded."}, status=409, content_type=PLAIN_JSON)
    if len(ctx.raw_body) > MAX_UPLOAD:
        return Reply({"message": "Too large."}, status=413, content_type=PLAIN_JSON)
    row["data"] = ctx.raw_body
    row["status"] = "scanning"
    threading.Thread(target=scan, args=(row,), daemon=True).start()
    return Reply(raw=b"", content_type="text/plain")


def file_status(ctx, file_id):
    owner = storage_user(ctx)
    row = STORE.files.get(int(file_id))
    if row is None or row["owner"] != owner:
        raise ApiError(404, "uploads#show#not_found", "File not found", "The file doesn't exist.")
    return Reply(file_resource(ctx, row), content_type=PLAIN_JSON)


def upload_failed(ctx):
    owner = storage_user(ctx)
    row = STORE.files.get(ctx.json.get("id")) if isinstance(ctx.json.get("id"), int) else None
    if row is None or row["owner"] != owner:
        raise ApiError(404, "uploads#show#not_found", "File not found", "The file doesn't exist.")
    if row["status"] in ("waiting_upload", "scanning"):
        row["status"] = "upload_failed"
    STORE.log("file %d upload failed: %s" % (row["id"], ctx.json.get("message")))
    return Reply({"info": {"title": "Upload failed", "message": "The file couldn't be uploaded. Check the connection and try again."}},
                 content_type=PLAIN_JSON)


def public_file(ctx, file_id, name):
    row = STORE.files.get(int(file_id))
    if row is None or row["status"] != "safe" or row["file_name"] != name:
        return Reply({"message": "Not found."}, status=404, content_type=PLAIN_JSON)
    return Reply(raw=row["data"], content_type=row["content_type"])


# ------------------------------------------------------------------------------------------------
# Viewer-count service (under /viewer-count/)

def vcs_create_user(ctx):
    topic = (ctx.headers.get("X-Topic-GUID") or "").strip()
    if not topic:
        raise ApiError(422, "vcs#users#topic_missing", "No topic", "The stream has no viewer-count topic.")
    guid = str(uuid.uuid4())
    users = STORE.topics.setdefault(topic, {})
    users[guid] = now()
    return Reply({"guid": guid, "group": int(hashlib.sha1(topic.encode()).hexdigest(), 16) % 16,
                  "timestamp": int(time.time() * 1000)}, content_type=PLAIN_JSON)


def vcs_alive(ctx):
    topic = (ctx.headers.get("X-Topic-GUID") or "").strip()
    guid = (ctx.headers.get("X-User-GUID") or "").strip()
    users = STORE.topics.get(topic, {})
    if guid not in users:
        raise ApiError(404, "vcs#alive#unknown_user", "Unknown viewer", "Register with the topic first.")
    users[guid] = now()
    return Reply({"liveStats": len([t for t in users.values() if t > now() - 45])}, content_type=PLAIN_JSON)


def crash_report(ctx, kind):
    """Bugsnag's error and session deliveries (the manifest points its endpoints here): kept."""
    STORE.insert("crash_reports", {"kind": kind, "body": ctx.raw_body.decode("utf-8", "replace"), "time": now()})
    return Reply({}, content_type=PLAIN_JSON)


# ------------------------------------------------------------------------------------------------
# GraphQL (only the announcement list the app has a query for)

def graphql(ctx):
    body = ctx.json
    query = body.get("query") or ""
    variables = body.get("variables") or {}
    if "announcementsConnection" not in query:
        return Reply({"errors": [{"message": "Only announcementsConnection is served here."}]}, content_type=PLAIN_JSON)
    try:
        component_id = int(variables.get("componentId"))
    except (TypeError, ValueError):
        return Reply({"errors": [{"message": "Variable componentId of type Int! was not provided."}]}, content_type=PLAIN_JSON)
    rows = [a for a in STORE.rows("announcements", component_id=component_id) if a.get("post_time", 0) <= now()]
    nodes = [{"__typename": "Announcement", "id": str(a["id"])} for a in sorted(rows, key=lambda a: -a.get("post_time", 0))]
    return Reply({"data": {"announcementsConnection": {"__typename": "AnnouncementConnection", "nodes": nodes}}},
                 content_type=PLAIN_JSON)


# ------------------------------------------------------------------------------------------------
# Pictures the seed data names ("{base}media/<name>.png"): a plain PNG in a colour of its name

SEGMENT_SECONDS = 2


def stream_playlist(ctx, name, rendition=None):
    """The HLS playlists of a stream url in the seed, as IVS serves them: the url's master playlist
    names one rendition with its video size, whose media playlist, if live ("live-..."), slides
    with the clock and has no end; any other is a finished recording of ten segments."""
    if rendition is None:
        return Reply(raw=("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\n%s/720p.m3u8\n" % name)
                     .encode(), content_type="application/vnd.apple.mpegurl")
    live = name.startswith("live-")
    first = int(now()) // SEGMENT_SECONDS - 3 if live else 0
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % SEGMENT_SECONDS,
             "#EXT-X-MEDIA-SEQUENCE:%d" % first]
    for seq in range(first, first + (3 if live else 10)):
        lines += ["#EXTINF:%d.0," % SEGMENT_SECONDS, "%d.ts" % seq]
    if not live:
        lines.append("#EXT-X-ENDLIST")
    return Reply(raw=("\n".join(lines) + "\n").encode(), content_type="application/vnd.apple.mpegurl")


def stream_segment(ctx, name, seq):
    """A segment: MPEG-TS null packets (no picture: there is nothing to render here). A live one
    starts with the timed metadata IVS puts in its streams: an ID3 tag whose TXXX frame holds
    {"total_milliseconds": <the stream's time at the segment's start>}."""
    packets = (b"\x47\x1f\xff\x10" + b"\xff" * 184) * 8
    if name.startswith("live-"):
        with STORE.lock:
            millis = stream_millis(live_stream_row(name), int(seq) * SEGMENT_SECONDS)
        frame = b"\x03\x00" + json.dumps({"total_milliseconds": millis}).encode()  # UTF-8, no description
        tag = b"ID3\x04\x00\x00" + syncsafe(10 + len(frame)) + b"TXXX" + syncsafe(len(frame)) + b"\x00\x00" + frame
        pes = b"\x00\x00\x01\xbd" + struct.pack(">H", 3 + len(tag)) + b"\x80\x00\x00" + tag
        stuffing = 183 - len(pes)  # the adaptation field fills the packet up to 188 bytes
        packets = (b"\x47\x41\x00\x30" + bytes([stuffing]) + (b"\x00" + b"\xff" * (stuffing - 1) if stuffing else b"")
                   + pes + packets)
    return Reply(raw=packets, content_type="video/mp2t")


def syncsafe(n):
    return bytes([(n >> 21) & 0x7F, (n >> 14) & 0x7F, (n >> 7) & 0x7F, n & 0x7F])


def live_stream_row(name):
    """The session, item or live stream whose live stream url is streams/<name>.m3u8."""
    for table in STREAM_TABLES.values():
        for row in STORE.rows(table):
            if (row.get("stream_live_data") or row.get("stream_data") or {}).get("url") == "{base}streams/%s.m3u8" % name:
                return row
    return None


def stream_millis(row, at):
    """A live stream's time at a moment: ms since it started (its session's start time)."""
    return int((at - ((row or {}).get("start_time") or 0)) * 1000)


VTT_CUE = re.compile(r"(\d+):(\d\d):(\d\d)\.(\d{3}) --> (\d+):(\d\d):(\d\d)\.(\d{3})[^\n]*\n(.+?)(?:\n\n|\Z)", re.S)
CAPTION_LOOKBACK_MS = 10000


def live_captions(row, language):
    """A live stream's caption script in a language: the cues (start and end in ms, text) of its
    "_captions" WebVTT text, which the stream says over and over from its start."""
    text = (row.get("_captions") or {}).get(language) or ""
    ms = lambda h, m, s, f: ((int(h) * 60 + int(m)) * 60 + int(s)) * 1000 + int(f)
    return [(ms(*c.groups()[:4]), ms(*c.groups()[4:8]), c.group(9).strip()) for c in VTT_CUE.finditer(text)]


def live_cue(script, number):
    """Cue <number> (1, 2, ...) of the stream: its start in the stream's time and the WebVTT cue."""
    loop, index = divmod(number - 1, len(script))
    start, end, text = script[index]
    start, end = loop * script[-1][1] + start, loop * script[-1][1] + end
    stamp = lambda t: "%02d:%02d:%02d.%03d" % (t // 3600000, t // 60000 % 60, t // 1000 % 60, t % 1000)
    return start, "%d\n%s --> %s\n%s" % (number, stamp(start), stamp(end), text)


VOD_SECONDS, VOD_RATE = 6, 8000


def stream_recording(ctx, name):
    """A finished recording as a progressive MP4: one track of 16-bit mono PCM silence ("sowt"),
    VOD_SECONDS long, laid out moov first so a player can start while it downloads."""
    frames = VOD_SECONDS * VOD_RATE
    chunks = VOD_SECONDS  # one second of samples per chunk

    def box(kind, *parts):
        data = b"".join(parts)
        return struct.pack(">I", 8 + len(data)) + kind + data

    def full(kind, version_flags, *parts):
        return box(kind, struct.pack(">I", version_flags), *parts)

    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    millis = VOD_SECONDS * 1000

    def moov(first_offset):
        sample_entry = box(b"sowt", b"\0" * 6, struct.pack(">H", 1), struct.pack(">HHI", 0, 0, 0),
                           struct.pack(">HHHHI", 1, 16, 0, 0, VOD_RATE << 16))
        stbl = box(b"stbl",
                   full(b"stsd", 0, struct.pack(">I", 1), sample_entry),
                   full(b"stts", 0, struct.pack(">III", 1, frames, 1)),
                   full(b"stsc", 0, struct.pack(">IIII", 1, 1, VOD_RATE, 1)),
                   full(b"stsz", 0, struct.pack(">II", 2, frames)),
                   full(b"stco", 0, struct.pack(">I", chunks),
                        b"".join(struct.pack(">I", first_offset + i * VOD_RATE * 2) for i in range(chunks))))
        minf = box(b"minf", full(b"smhd", 0, struct.pack(">HH", 0, 0)),
                   box(b"dinf", full(b"dref", 0, struct.pack(">I", 1), full(b"url ", 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, struct.pack(">IIIIHH", 0, 0, VOD_RATE, frames, 0x55c4, 0)),
                   full(b"hdlr", 0, struct.pack(">I", 0), b"soun", b"\0" * 12, b"Sound\0"), minf)
        trak = box(b"trak", full(b"tkhd", 7, struct.pack(">IIIII", 0, 0, 1, 0, millis), b"\0" * 8,
                                 struct.pack(">HHHH", 0, 0, 0x100, 0), matrix, struct.pack(">II", 0, 0)), mdia)
        mvhd = full(b"mvhd", 0, struct.pack(">IIIIIH", 0, 0, 1000, millis, 0x10000, 0x100), b"\0" * 10, matrix,
                    b"\0" * 24, struct.pack(">I", 2))
        return box(b"moov", mvhd, trak)

    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 512), b"isommp41")
    head = len(ftyp) + len(moov(0)) + 8
    payload = ftyp + moov(head) + box(b"mdat", b"\0" * (frames * 2))
    return Reply(raw=payload, content_type="video/mp4")


def media(ctx, name):
    digest = hashlib.md5(name.encode()).digest()
    width, height = (640, 360) if "cover" in name or "banner" in name or "map" in name else (256, 256)
    r, g, b = 60 + digest[0] % 150, 60 + digest[1] % 150, 60 + digest[2] % 150
    rows = b"".join(b"\x00" + bytes((r, g, b)) * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
    return Reply(raw=png, content_type="image/png")


# ------------------------------------------------------------------------------------------------
# Routes: (method, path pattern, handler, keyword arguments fixed for the route)

N = r"(\d+)"
E = "v1/events/" + N
C = E + "/components/" + N
TARGETS = (("", None), ("/sessions/" + N, "sessions"), ("/live_streams/" + N, "live_streams"))


def route_table():
    routes = [
        # users, sign-up and sign-in, terms
        ("GET", "v1/users/me", me),
        ("POST", "v1/users", create_user),
        ("GET", "v1/users", user_list),
        ("POST", "v1/users/continue", continue_user),
        ("GET", "v1/users/login_method", login_method),
        ("GET", "v1/users/storage_token", storage_token),
        ("GET", "v1/users/refer_identifier", refer_identifier),
        ("POST", "v1/users/login", login),
        ("POST", "v1/users/logout", logout),
        ("POST", "v2/users/custom_token", custom_token),
        ("POST", "v1/users/sso_token", custom_token),
        ("POST", "v1/users/forgot_password", forgot_password),
        ("GET", "v1/users/" + N, get_user),
        ("PATCH", "v1/users/" + N, update_user),
        ("DELETE", "v1/users/" + N, delete_user),
        ("PATCH", "v1/profiles/" + N, update_profile),
        ("GET", "v2/users/tos", tos_versions),
        ("PUT", "v2/users/tos", set_tos_versions),
        ("GET", "v2/apps/" + N + "/tos", tos_details),
        ("GET", "v1/apps/" + N + "/version", app_version),
        ("POST", "v1/apps/" + N + "/reviews", app_review),
        ("GET", "v1/accounts", account_list),
        ("POST", "v1/accounts", add_account),
        ("GET", "v1/accounts/" + N, get_account),
        ("PATCH", "v1/accounts/" + N, update_account),
        ("DELETE", "v1/accounts/" + N, delete_account),
        # events outside
        ("GET", "v1/events", event_list),
        ("GET", "v1/events/attended", attended_events),
        ("GET", "v1/events/featured", featured_events),
        ("GET", "v1/events/search", search_events),
        ("GET", "v1/events/access_code", search_access_code),
        ("GET", "v1/events/access_code/attempt", access_code_attempt),
        ("GET", E + "/passphrase/attempt", passphrase_attempt),
        ("POST", E + "/join", join_event),
        ("POST", E + "/contact_planner", contact_planner),
        ("GET", E, get_event),
        ("POST", "v1/rooms", shake_room),
        # inside an event
        ("GET", E + "/components", components),
        ("GET", C, component),
        ("GET", E + "/banners", banners),
        ("GET", E + "/banners/" + N, banner),
        ("GET", E + "/regions", regions),
        ("GET", E + "/regions/" + N, region),
        ("GET", E + "/attendees/me", my_attendee_doc),
        ("GET", E + "/attendees", attendee_list),
        ("GET", E + "/attendees/" + N, attendee),
        ("GET", E + "/attendees/" + N + "/consent_settings", consent_settings),
        ("POST", E + "/attendees/" + N + "/contact", contact_attendee),
        ("GET", E + "/attendee_filters", attendee_filters),
        ("GET", E + "/attendee_profiles", attendee_profiles),
        ("GET", C + "/session_exchanges", session_exchanges),
        ("GET", C + "/item_exchanges", item_exchanges),
        ("GET", C + "/announcements", announcements),
        ("GET", C + "/announcements/" + N, announcement),
        ("GET", C + "/social_accounts", member_list("social_accounts", s_plain("social_accounts"))),
        ("GET", C + "/social_accounts/" + N, member("social_accounts", s_plain("social_accounts"), "Link")),
        ("GET", C + "/maps", member_list("maps", s_map)),
        ("GET", C + "/maps/" + N, member("maps", s_map, "Map")),
        ("GET", C + "/web_item", component_single("web_items", s_plain("web_items"), "Web page")),
        ("GET", C + "/qr_item", qr_item),
        ("GET", C + "/live_stream", component_single("live_streams", s_live_stream, "Live stream")),
        ("GET", C + "/video_rooms", member_list("video_rooms", s_video_room)),
        ("GET", C + "/video_rooms/" + N, member("video_rooms", s_video_room, "Video room")),
        ("POST", C + "/video_rooms/" + N + "/join", join_video_room),
        ("DELETE", C + "/video_rooms/" + N + "/participants/" + N, remove_from_video_room),
        ("GET", C + "/items", items),
        ("GET", C + "/items/" + N, item),
        ("POST", C + "/items/" + N + "/contact", item_contact),
        ("PUT", C + "/items/" + N + "/bookmark", item_bookmark),
        ("PUT", C + "/items/" + N + "/note", item_note),
        ("PUT", C + "/items/" + N + "/rating", item_rating),
        ("GET", E + "/items", event_items),
        ("GET", C + "/sessions", sessions),
        ("GET", C + "/sessions/" + N, session),
        ("GET", C + "/sessions/" + N + "/attendees", session_participants),
        ("PUT", C + "/sessions/" + N + "/join", join_session),
        ("PUT", C + "/sessions/" + N + "/reminder", session_reminder),
        ("PUT", C + "/sessions/" + N + "/note", session_note),
        ("PUT", C + "/sessions/" + N + "/rating", session_rating),
        ("POST", C + "/sessions/" + N + "/watch_on_desktop", watch_on_desktop),
        ("GET", E + "/sessions", event_sessions),
        ("GET", C + "/blocks", blocks),
        ("GET", C + "/blocks/" + N + "/(items|sessions|live_streams|happening_now_sessions)", block_contents),
        ("GET", E + "/(sessions|items|live_streams)/" + N + "/stream_info", stream_info),
        ("GET", E + "/(sessions|items|live_streams)/" + N + "/sse_token", sse_token),
        ("POST", E + "/watchers", watchers),
        ("POST", E + "/caption_content", caption_content),
        # wall
        ("GET", C + "/posts", posts),
        ("POST", C + "/posts", create_post),
        ("GET", C + "/posts/" + N, post),
        ("DELETE", C + "/posts/" + N, delete_post),
        ("POST", C + "/posts/" + N + "/report", report_post),
        ("PUT", C + "/posts/" + N + "/like", like_post),
        ("GET", C + "/posts/" + N + "/comments", comments),
        ("POST", C + "/posts/" + N + "/comments", create_comment),
        ("DELETE", C + "/posts/" + N + "/comments/" + N, delete_comment),
        ("GET", C + "/posts/" + N + "/likes", likers),
        ("GET", C + "/attendee_specific", wall_specific),
        # connections, meetings, calls
        ("GET", "v1/connections", connection_list("accepted")),
        ("GET", "v1/connections/incoming", connection_list("incoming")),
        ("GET", "v1/connections/outgoing", connection_list("outgoing")),
        ("POST", "v1/connections", add_connection),
        ("POST", "v1/connections/export", export_connections),
        ("GET", "v1/connections/" + N, connection),
        ("DELETE", "v1/connections/" + N, remove_connection),
        ("PUT", "v1/connections/" + N + "/bookmark", connection_bookmark),
        ("PUT", "v1/connections/" + N + "/note", connection_note),
        ("GET", "v1/meetings", meetings),
        ("POST", "v1/meetings", offer_meeting),
        ("GET", "v1/meetings/" + N, meeting),
        ("PUT", "v1/meetings/" + N + "/respond", respond_meeting),
        ("DELETE", "v1/meetings/" + N, cancel_meeting),
        ("POST", "v1/video_chats", send_video_chat),
        ("POST", "v1/video_chats/" + N + "/join", join_video_chat),
        # another phone's writes to the shared Firebase project
        ("PUT", "firebase/(firestore|database)/(.+)", phone_write),
        # the other services on this port
        ("POST", "uploads/api/v1/files", create_file),
        ("POST", "uploads/api/v1/files/upload_failed", upload_failed),
        ("GET", "uploads/api/v1/files/" + N, file_status),
        ("PUT", "uploads/storage/" + N, put_file),
        ("GET", "uploads/public/" + N + "/([A-Za-z0-9._-]+)", public_file),
        ("POST", "viewer-count/api/v1/public/users", vcs_create_user),
        ("POST", "viewer-count/api/v1/public/users/alive", vcs_alive),
        ("POST", "graphql", graphql),
        ("POST", "bugsnag/(notify|sessions)", crash_report),
        ("GET", "media/([A-Za-z0-9_-]+)\\.png", media),
        ("GET", "streams/([A-Za-z0-9_-]+)\\.m3u8", stream_playlist),
        ("GET", "streams/([A-Za-z0-9_-]+)/(720p)\\.m3u8", stream_playlist),
        ("GET", "streams/([A-Za-z0-9_-]+)/([0-9]+)\\.ts", stream_segment),
        ("GET", "streams/([A-Za-z0-9_-]+)\\.mp4", stream_recording),
    ]
    # Q&A and polls hang under the component (its Q&A item), a session or a live stream
    for suffix, kind in TARGETS:
        base = C + (suffix or "/qa_item") + "/question_and_answer"
        polls_base = C + suffix
        fixed = {"kind": kind} if kind else {}
        routes += [
            ("GET", base, qa_item, fixed),
            ("GET", base + "/questions", questions, fixed),
            ("GET", base + "/questions/waiting", waiting_questions, fixed),
            ("GET", base + "/questions/" + N, question, fixed),
            ("POST", base + "/questions", ask_question, fixed),
            ("GET", polls_base + "/polls", poll_list, fixed),
            ("GET", polls_base + "/polls/" + N, poll, fixed),
            ("GET", polls_base + "/poll_answers", poll_answers, fixed),
            ("POST", polls_base + "/polls/" + N + "/vote", vote, fixed),
        ]
    table = []
    for entry in routes:
        method, pattern, handler = entry[:3]
        fixed = entry[3] if len(entry) > 3 else {}
        table.append((method, re.compile("^" + pattern + "$"), handler, fixed))
    return table


ROUTES = route_table()
TARGET_HANDLERS = {qa_item, questions, waiting_questions, question, ask_question, poll_list, poll, poll_answers, vote}


def dispatch(ctx):
    allowed = False
    for method, pattern, handler, fixed in ROUTES:
        match = pattern.match(ctx.path)
        if not match:
            continue
        allowed = True
        if method != ctx.method:
            continue
        args = list(match.groups())
        kwargs = {}
        if handler in TARGET_HANDLERS and fixed.get("kind"):
            # the session or live stream id comes right after the component id
            kwargs = {"kind": fixed["kind"], "target_id": args.pop(2)}
        with STORE.lock:
            STORE.keep_today()
            return handler(ctx, *args, **kwargs)
    if allowed:
        raise ApiError(405, "requests#method_not_allowed", "Not allowed", "This method is not served here.")
    raise ApiError(404, "requests#not_found", "Not found", "Nothing is served at /%s." % ctx.path)


# ------------------------------------------------------------------------------------------------
# HTTP

def with_base(value, base):
    if isinstance(value, dict):
        return {k: with_base(v, base) for k, v in value.items()}
    if isinstance(value, list):
        return [with_base(v, base) for v in value]
    if isinstance(value, str) and value.startswith("{base}"):
        return base + value[len("{base}"):]
    return value


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "SocioBackendStandIn/1.0"

    def log_message(self, fmt, *args):
        sys.stderr.write("[backend] %s %s\n" % (self.address_string(), fmt % args))

    def handle_any(self):
        split = urlsplit(self.path)
        path = re.sub("/+", "/", unquote(split.path)).strip("/")
        if path == "firebase/stream" and self.command == "GET":
            return self.stream_firebase()
        if path == "captions" and self.command == "GET":
            return self.stream_captions()
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    break
                body += self.rfile.read(size)
                self.rfile.readline()
        else:
            length = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(length) if length else b""
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        ctx = Ctx(self.command, path, parse_qs(split.query, keep_blank_values=True), self.headers, body,
                  "http://%s/" % host)
        plain = path.startswith(("uploads/", "viewer-count/", "graphql", "bugsnag/"))
        try:
            reply = dispatch(ctx)
        except ApiError as error:
            if plain:
                body_obj = {"meta": {"ret_code": error.code, "ret_message": error.detail},
                            "error": {"type": 1, "title": error.title, "error_message": error.detail}}
                reply = Reply(body_obj, status=error.status, content_type=PLAIN_JSON)
            else:
                reply = Reply(error.document(), status=error.status)
        except Exception as error:  # a fault of this stand-in: answer 500 and say what happened
            import traceback
            traceback.print_exc()
            reply = Reply({"errors": [{"status": "500", "code": "server#error", "title": "Server error",
                                       "detail": repr(error)}]}, status=500)
        if reply.raw is not None:
            payload = reply.raw
        else:
            payload = json.dumps(with_base(reply.body, ctx.base_url)).encode("utf-8")
        self.send_response(reply.status)
        self.send_header("Content-Type", reply.content_type + ("; charset=utf-8" if "json" in reply.content_type else ""))
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any

    def start_event_stream(self):
        """Answers 200 with a server-sent event stream, which runs until the connection closes."""
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Connection", "close")
        self.end_headers()
        self.close_connection = True

    def stream_firebase(self):
        """The Firebase writes as server-sent events ("firestore", "database"), from the one after
        Last-Event-ID on; "synced" (with this server's clock in ms) follows those made before the
        connection. The stream stays open until the app closes it."""
        try:
            sent = int(self.headers.get("Last-Event-ID") or 0)
        except ValueError:
            sent = 0
        self.start_event_stream()
        synced = False
        try:
            while True:
                with FIREBASE.changed:
                    if synced and len(FIREBASE.writes) <= sent:
                        FIREBASE.changed.wait(10)
                    batch = FIREBASE.writes[sent:]
                events = []
                for kind, payload in batch:
                    sent += 1
                    events.append("id: %d\nevent: %s\ndata: %s\n\n" % (sent, kind, json.dumps(payload)))
                if not synced:
                    events.append("event: synced\ndata: %s\n\n" % json.dumps({"time": int(time.time() * 1000)}))
                    synced = True
                self.wfile.write(("".join(events) or ": still here\n\n").encode("utf-8"))
                self.wfile.flush()
        except OSError:
            pass

    def stream_captions(self):
        """The live captions (the app's sse_url) of the stream whose sse token comes as "Bearer
        <token>", in the language of X-User-Lang: each cue of its caption script as a CaptionMessage
        ({"type": "final_result", "data": <WebVTT cue>, "next_identifier": <next cue's id>}) once the
        stream's time reaches it, from those of the last CAPTION_LOOKBACK_MS (or after Last-Event-ID)."""
        token = (self.headers.get("Authorization") or "")[len("Bearer "):]
        with STORE.lock:
            stream = STORE.sse_tokens.get(token)
            row = stream and STORE.get(*stream)
            script = live_captions(row, (self.headers.get("X-User-Lang") or "en").split("-")[0]) if row else []
        if not script:
            error = ApiError(401, "captions#unauthorized", "Unknown token") if row is None else \
                ApiError(404, "captions#not_found", "No captions", "No captions in this language.")
            payload = json.dumps(error.document()).encode("utf-8")
            self.send_response(error.status)
            self.send_header("Content-Type", JSONAPI)
            self.send_header("Content-Length", str(len(payload)))
            self.end_headers()
            self.wfile.write(payload)
            return
        self.start_event_stream()
        since = stream_millis(row, time.time()) - CAPTION_LOOKBACK_MS
        number = max(0, since) // script[-1][1] * len(script) + 1
        while live_cue(script, number)[0] < since:
            number += 1
        number = max(number, int(self.headers.get("Last-Event-ID") or 0) + 1)
        try:
            while True:
                start, cue = live_cue(script, number)
                time.sleep(max(0, start - stream_millis(row, time.time())) / 1000.0)
                message = {"type": "final_result", "data": cue, "next_identifier": number + 1}
                self.wfile.write(("id: %d\ndata: %s\n\n" % (number, json.dumps(message))).encode("utf-8"))
                self.wfile.flush()
                number += 1
        except OSError:
            pass


def main():
    global STORE
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend, on this machine only.")
    parser.add_argument("--port", type=int, default=8750)
    parser.add_argument("--host", default="127.0.0.1", help="loopback address to bind")
    parser.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    options = parser.parse_args()
    with open(options.seed, encoding="utf-8") as seed_file:
        STORE = Store(json.load(seed_file))
    write_seed_to_firebase()
    server = ThreadingHTTPServer((options.host, options.port), Handler)
    server.daemon_threads = True
    STORE.log("serving on http://%s:%d/ (seed %s)" % (options.host, options.port, options.seed))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
