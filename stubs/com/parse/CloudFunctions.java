// Part of the local stand-in for the Parse Android SDK (no network): the backend's cloud functions, a small
// replacement for the project's own cloud code (which can't be had). Each function computes its answer from
// the objects of the local store and the call's parameters; an unknown name fails with SCRIPT_ERROR (141).
package com.parse;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CloudFunctions {
    private static final String[] COVER_FIELDS = {"textId", "title", "coverImage", "contentType", "uri", "ageRating",
            "episodesCount", "linesCount", "lastEpisodeRelease", "hasAudio", "releaseStatus", "tags", "subtitle"};

    private CloudFunctions() {
    }

    /** Runs the function of that name with the call's parameters. */
    static synchronized Object call(String name, Map<String, ?> params) throws ParseException {
        LocalParseServer server = LocalParseServer.get();
        // Every function runs while holding the class lock, so calls are answered one after
        // another against the local store, where a hosted Parse backend serves requests from many
        // devices at the same time.
        switch (name) {
            case "sections":
                return sections(server, params);
            case "catalog":
                return catalog(server, params);
            case "shelves":
                return shelves(server, params);
            case "stories":
                return stories(server, params);
            case "searchV3":
                return searchV3(server, params);
            case "searchV3Suggest":
                return searchV3Suggest(server, params);
            case "searchV3Trending":
                return searchV3Trending(server, params);
            case "searchV3Track":
                return searchV3Track(server, params);
            case "likeStory":
                return likeStory(server, params);
            case "readLaterStory":
                return readLaterStory(server, params);
            case "rateStory":
                return rateStory(server, params);
            case "incrementReadersCount":
                return incrementReadersCount(server, params);
            case "notifications":
                return notifications(server, params);
            case "resolveInvite":
                return resolveInvite(server, params);
            case "checkUser":
                return checkUser(server, params);
            case "checkPasswordStatus":
                return checkPasswordStatus(server);
            case "requestPasswordReset":
                return requestPasswordReset(server, params);
            case "sendEmailOTP":
                return sendEmailOTP(server, params);
            case "verifyEmailOTP":
                return verifyEmailOTP(server, params);
            case "migrateUser":
                return migrateUser(server, params);
            case "settings":
                return settings();
            case "subscriptionPlans":
                return subscriptionPlans(server);
            case "createPayment":
                return createPayment(server, params);
            case "processInvoice":
                return processInvoice(params);
            case "saveReceipt":
                return saveReceipt(server, params);
            default:
                throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid function: \"" + name + "\"");
        }
    }

    // The catalog

    /** The stored sections in their order, each with the number of the caller's stories in it. */
    private static ArrayList<Object> sections(LocalParseServer server, Map<String, ?> params) {
        List<JSONObject> stories = visibleStories(server, params);
        ArrayList<Object> result = new ArrayList<>();
        for (JSONObject section : sortedSections(server)) {
            Map<String, Object> item = new HashMap<>();
            String id = section.optString("objectId");
            item.put("id", id);
            item.put("index", section.optInt("index"));
            item.put("title", section.optString("title", null));
            item.put("total", inSection(server, stories, id).size());
            result.add(item);
        }
        return result;
    }

    /** One page ("page" from 1, "limit" covers) of a section's covers, or of an author's ("author", the Story's shortAuthor). */
    private static Map<String, Object> catalog(LocalParseServer server, Map<String, ?> params) {
        String id = string(params, "section", "rec-sys");
        String author = string(params, "author", null);
        List<JSONObject> stories = author != null ? byAuthor(visibleStories(server, params), author)
                : inSection(server, visibleStories(server, params), id);
        int limit = Math.max(1, number(params, "limit", 20));
        int from = Math.min(stories.size(), (Math.max(1, number(params, "page", 1)) - 1) * limit);
        JSONObject section = server.fetch("Section", id);
        Map<String, Object> page = new HashMap<>();
        page.put("id", id);
        if (section != null) {
            page.put("index", section.optInt("index"));
            page.put("title", section.optString("title", null));
        }
        page.put("covers", covers(server, stories.subList(from, Math.min(stories.size(), from + limit))));
        return page;
    }

    /** A shelf for each stored section that holds stories of the caller's. */
    private static ArrayList<Object> shelves(LocalParseServer server, Map<String, ?> params) {
        List<JSONObject> stories = visibleStories(server, params);
        ArrayList<Object> result = new ArrayList<>();
        for (JSONObject section : sortedSections(server)) {
            List<JSONObject> inIt = inSection(server, stories, section.optString("objectId"));
            if (inIt.isEmpty()) continue;
            HashMap<String, Object> shelf = new HashMap<>();
            shelf.put("id", section.optString("objectId"));
            shelf.put("index", section.optInt("index"));
            shelf.put("title", section.optString("title", null));
            shelf.put("layout", section.optString("layout", "horizontal"));
            shelf.put("covers", covers(server, inIt.subList(0, Math.min(10, inIt.size()))));
            result.add(shelf);
        }
        return result;
    }

    /** The covers of the stories named in "storyIds" (object ids or text ids), in that order. */
    private static ArrayList<Object> stories(LocalParseServer server, Map<String, ?> params) {
        List<JSONObject> all = visibleStories(server, params);
        List<JSONObject> found = new ArrayList<>();
        for (Object id : list(params.get("storyIds"))) {
            for (JSONObject story : all) {
                if (id.equals(story.optString("objectId")) || id.equals(story.optString("textId"))) found.add(story);
            }
        }
        return covers(server, found);
    }

    private static List<JSONObject> sortedSections(LocalParseServer server) {
        List<JSONObject> sections = server.all("Section");
        sections.sort(Comparator.comparingInt(s -> s.optInt("index")));
        return sections;
    }

    /**
     * The stories of a section: "liked" and "read_later" are the caller's marks, "rec-sys" (and
     * "recommended") every story, most liked first; any other section those that list it in "sections".
     */
    private static List<JSONObject> inSection(LocalParseServer server, List<JSONObject> stories, String id) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject story : stories) {
            String storyId = story.optString("objectId");
            boolean in;
            if (id.equals("liked")) in = mark(server, storyId).optBoolean("isLiked");
            else if (id.equals("read_later")) in = mark(server, storyId).optBoolean("isReadLater");
            else if (id.equals("rec-sys") || id.equals("recommended")) in = true;
            else in = list(plain(story.opt("sections"))).contains(id);
            if (in) result.add(story);
        }
        if (id.equals("rec-sys") || id.equals("recommended")) {
            result.sort(Comparator.comparingLong((JSONObject s) -> s.optLong("likes")).reversed());
        }
        return result;
    }

    private static List<JSONObject> byAuthor(List<JSONObject> stories, String author) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject story : stories) {
            if (author.equals(story.optString("shortAuthor"))) result.add(story);
        }
        return result;
    }

    /**
     * The stored stories that the call may see: those in its language ("lang"), of a content type it
     * supports ("supportedContentType"), and rated under 18 unless "acceptAdultContent".
     */
    private static List<JSONObject> visibleStories(LocalParseServer server, Map<String, ?> params) {
        String lang = string(params, "lang", null);
        List<Object> types = params.containsKey("supportedContentType") ? list(params.get("supportedContentType")) : null;
        boolean adult = Boolean.TRUE.equals(params.get("acceptAdultContent"));
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject story : server.all("Story")) {
            if (lang != null && story.has("lang") && !lang.equals(story.optString("lang"))) continue;
            if (types != null && story.has("contentType") && !types.contains(story.optString("contentType"))) continue;
            if (!adult && story.optInt("ageRating") >= 18) continue;
            result.add(story);
        }
        return result;
    }

    /** The covers of stories, as the app's Cover reads them, with the caller's marks and the ratings. */
    private static ArrayList<Object> covers(LocalParseServer server, List<JSONObject> stories) {
        ArrayList<Object> result = new ArrayList<>();
        for (JSONObject story : stories) {
            HashMap<String, Object> cover = new HashMap<>();
            for (String field : COVER_FIELDS) {
                if (story.has(field)) cover.put(field, plain(story.opt(field)));
            }
            String storyId = story.optString("objectId");
            cover.put("storyId", storyId);
            cover.put("author", story.optString("shortAuthor", null));
            cover.put("likes", story.optInt("likes"));
            JSONObject mark = mark(server, storyId);
            cover.put("isLiked", mark.optBoolean("isLiked"));
            cover.put("isReadLater", mark.optBoolean("isReadLater"));
            Double rating = averageRating(server, storyId);
            if (rating != null) cover.put("rating", rating);
            else if (story.has("rating")) cover.put("rating", story.optDouble("rating"));
            cover.put("hasFreeContent", hasFreeEpisode(server, storyId));
            result.add(cover);
        }
        return result;
    }

    private static boolean hasFreeEpisode(LocalParseServer server, String storyId) {
        for (JSONObject episode : server.all("Episode")) {
            if (storyId.equals(pointerId(episode.opt("story"))) && episode.optBoolean("isFree")) return true;
        }
        return false;
    }

    // The caller's marks on a story (StoryMark: user, story, isLiked, isReadLater, rating)

    private static String currentUserId() {
        // The caller is whoever is signed in on this device, read from ParseUser.getCurrentUser(),
        // whereas a hosted cloud function takes its user from the request's session token; with
        // nobody signed in this gives null, so marks read as empty and every write that needs a
        // user fails.
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getObjectId();
    }

    /** The caller's mark on a story; an empty one when there is none. */
    private static JSONObject mark(LocalParseServer server, String storyId) {
        String userId = currentUserId();
        for (JSONObject mark : server.all("StoryMark")) {
            if (storyId.equals(pointerId(mark.opt("story"))) && userId != null && userId.equals(pointerId(mark.opt("user")))) {
                return mark;
            }
        }
        return new JSONObject();
    }

    private static Double averageRating(LocalParseServer server, String storyId) {
        double sum = 0;
        int count = 0;
        for (JSONObject mark : server.all("StoryMark")) {
            if (storyId.equals(pointerId(mark.opt("story"))) && mark.has("rating")) {
                sum += mark.optDouble("rating");
                count++;
            }
        }
        return count == 0 ? null : sum / count;
    }

    // Search

    /** Stories whose title, author or tags hold every word of "text" (as a word's start), best first, with the filters. */
    private static Map<String, Object> searchV3(LocalParseServer server, Map<String, ?> params) {
        String text = string(params, "text", "");
        List<String> words = words(text);
        List<Object> types = params.containsKey("ct") ? list(params.get("ct")) : null;
        List<JSONObject> found = new ArrayList<>();
        Map<JSONObject, Integer> scores = new HashMap<>();
        for (JSONObject story : visibleStories(server, params)) {
            int score = score(story, words);
            if (score == 0 || !passesFilters(story, params, types)) continue;
            scores.put(story, score);
            found.add(story);
        }
        found.sort(Comparator.comparingInt((JSONObject s) -> scores.get(s)).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject s) -> s.optLong("likes")).reversed()));
        ArrayList<Object> stories = new ArrayList<>();
        Map<String, Object> best = null;
        for (int i = 0; i < found.size(); i++) {
            JSONObject story = found.get(i);
            Map<String, Object> item = new HashMap<>();
            item.put("type", "story");
            item.put("id", story.optString("objectId"));
            item.put("textId", story.optString("textId", null));
            item.put("title", story.optString("title", null));
            item.put("docId", story.optString("objectId"));
            item.put("description", story.optString("description", null));
            item.put("rank", i);
            item.put("cover", covers(server, Collections.singletonList(story)).get(0));
            if (best == null && story.optString("title").equalsIgnoreCase(text.trim())) best = item;
            else stories.add(item);
        }
        ArrayList<Object> categories = new ArrayList<>();
        for (JSONObject section : sortedSections(server)) {
            if (!matchesAll(section.optString("title"), words)) continue;
            categories.add(entity("category", section.optString("objectId"), section.optString("title"),
                    inSection(server, visibleStories(server, params), section.optString("objectId")).size()));
        }
        ArrayList<Object> authors = new ArrayList<>();
        for (Map.Entry<String, Integer> author : authorCounts(visibleStories(server, params)).entrySet()) {
            if (matchesAll(author.getKey(), words)) authors.add(entity("author", author.getKey(), author.getKey(), author.getValue()));
        }
        Map<String, Object> result = new HashMap<>();
        result.put("query", text);
        result.put("bestMatch", best);
        result.put("stories", stories);
        result.put("categories", categories);
        result.put("authors", authors);
        result.put("cosearch", new ArrayList<>());
        return result;
    }

    /** The stored titles (then authors and sections) that hold every word of "text" as a word's start. */
    private static Map<String, Object> searchV3Suggest(LocalParseServer server, Map<String, ?> params) {
        List<String> words = words(string(params, "text", ""));
        List<JSONObject> stories = visibleStories(server, params);
        ArrayList<Object> suggestions = new ArrayList<>();
        for (JSONObject story : stories) {
            if (!matchesAll(story.optString("title"), words)) continue;
            Map<String, Object> item = suggestion("story", story.optString("objectId"), story.optString("title"), 1);
            item.put("textId", story.optString("textId", null));
            item.put("docId", story.optString("objectId"));
            suggestions.add(item);
        }
        for (Map.Entry<String, Integer> author : authorCounts(stories).entrySet()) {
            if (matchesAll(author.getKey(), words)) suggestions.add(suggestion("author", author.getKey(), author.getKey(), author.getValue()));
        }
        for (JSONObject section : sortedSections(server)) {
            String id = section.optString("objectId");
            if (matchesAll(section.optString("title"), words)) {
                suggestions.add(suggestion("category", id, section.optString("title"), inSection(server, stories, id).size()));
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("suggestions", suggestions);
        return result;
    }

    /** The queries tracked by searchV3Track in the call's language, by how many devices searched them. */
    private static Map<String, Object> searchV3Trending(LocalParseServer server, Map<String, ?> params) {
        String lang = string(params, "lang", null);
        Map<String, Set<String>> devices = new LinkedHashMap<>();
        for (JSONObject event : server.all("SearchEvent")) {
            if (lang != null && !lang.equals(event.optString("lang", lang))) continue;
            String query = event.optString("text").trim().toLowerCase(Locale.ROOT);
            if (query.isEmpty()) continue;
            devices.computeIfAbsent(query, q -> new HashSet<>()).add(event.optString("device"));
        }
        List<Map.Entry<String, Set<String>>> ranked = new ArrayList<>(devices.entrySet());
        ranked.sort(Comparator.comparingInt((Map.Entry<String, Set<String>> e) -> e.getValue().size()).reversed());
        ArrayList<Object> items = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : ranked.subList(0, Math.min(ranked.size(), number(params, "limit", 10)))) {
            Map<String, Object> item = new HashMap<>();
            item.put("query", entry.getKey());
            item.put("devices", entry.getValue().size());
            items.add(item);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("items", items);
        return result;
    }

    /** Keeps a search event (SearchEvent) for the trending queries; the device is the session, else the user. */
    private static Map<String, Object> searchV3Track(LocalParseServer server, Map<String, ?> params) throws ParseException {
        JSONObject event = new JSONObject();
        for (String key : new String[] {"lang", "kind", "text", "targetType", "targetId", "targetName", "targetDoc"}) {
            if (params.get(key) != null) LocalParseServer.put(event, key, params.get(key).toString());
        }
        // With no sessionId the device key falls back to the signed-in user's id, or to the text
        // "null" when nobody is signed in, so all such signed-out searches count as one device in
        // searchV3Trending.
        LocalParseServer.put(event, "device", string(params, "sessionId", String.valueOf(currentUserId())));
        Map<String, Object> result = new HashMap<>();
        result.put("id", server.save("SearchEvent", null, event).optString("objectId"));
        return result;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!word.isEmpty()) words.add(word);
        return words;
    }

    /** Whether every word starts a word of text (and there is a word). */
    private static boolean matchesAll(String text, List<String> words) {
        if (words.isEmpty() || text == null) return false;
        List<String> own = words(text);
        for (String word : words) {
            boolean found = false;
            for (String candidate : own) found |= candidate.startsWith(word);
            if (!found) return false;
        }
        return true;
    }

    /** 3 for a title match, 2 for the author's, 1 for a tag's; 0 when no field holds every word. */
    private static int score(JSONObject story, List<String> words) {
        if (matchesAll(story.optString("title"), words)) return 3;
        if (matchesAll(story.optString("shortAuthor"), words)) return 2;
        StringBuilder tags = new StringBuilder();
        for (Object tag : list(plain(story.opt("tags")))) tags.append(tag).append(' ');
        return matchesAll(tags.toString(), words) ? 1 : 0;
    }

    /** The searchV3 filters: content types ("ct"), episodes ("eb"), edited ("edb"), completion ("cont"), audio duration ("dmin", "dmax"). */
    private static boolean passesFilters(JSONObject story, Map<String, ?> params, List<Object> types) {
        if (types != null && !types.contains(story.optString("contentType"))) return false;
        Object episodes = params.get("eb");
        if (episodes != null) {
            int count = story.optInt("episodesCount");
            int bucket = count <= 10 ? 0 : Math.min(5, (count - 1) / 10);
            String[] buckets = {"UP_TO_10", "RANGE_11_20", "RANGE_21_30", "RANGE_31_40", "RANGE_41_50", "OVER_50"};
            if (!buckets[bucket].equals(episodes)) return false;
        }
        Object edited = params.get("edb");
        if (edited != null) {
            Date updated = LocalParseServer.parseDate(story.optString("updatedAt"));
            long days = edited.equals("TODAY") ? 1 : edited.equals("WEEK") ? 7 : edited.equals("MONTH") ? 30 : 365;
            // The window is measured against the device clock rather than a server's; with "WEEK",
            // a story updated eight days earlier is 691,200,000 ms old, over the 604,800,000 ms
            // limit, and is left out.
            if (updated == null || System.currentTimeMillis() - updated.getTime() > days * 86_400_000L) return false;
        }
        Object completion = params.get("cont");
        if (completion != null) {
            boolean complete = story.optInt("totalEpisodesCount") <= story.optInt("episodesCount") && !story.optBoolean("continued");
            if (complete != completion.equals("COMPLETED")) return false;
        }
        Object min = params.get("dmin");
        Object max = params.get("dmax");
        if (min != null || max != null) {
            if (!story.has("audioDuration")) return false;
            double duration = story.optDouble("audioDuration");
            if (min != null && duration < ((Number) min).doubleValue()) return false;
            if (max != null && duration >= ((Number) max).doubleValue()) return false;
        }
        return true;
    }

    private static Map<String, Integer> authorCounts(List<JSONObject> stories) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject story : stories) {
            String author = story.optString("shortAuthor", null);
            if (author != null) counts.merge(author, 1, Integer::sum);
        }
        return counts;
    }

    private static Map<String, Object> entity(String type, String id, String title, int count) {
        Map<String, Object> item = new HashMap<>();
        item.put("type", type);
        item.put("id", id);
        item.put("title", title);
        item.put("storyCount", count);
        return item;
    }

    private static Map<String, Object> suggestion(String type, String id, String name, int count) {
        Map<String, Object> item = new HashMap<>();
        item.put("type", type);
        item.put("id", id);
        item.put("name", name);
        item.put("count", count);
        return item;
    }

    // The caller's marks, ratings and readers' counts

    /** Sets the caller's like ("isLiked", the new state) and the story's likes; answers both. */
    private static Map<String, Object> likeStory(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String storyId = storyId(server, params);
        boolean liked = Boolean.TRUE.equals(params.get("isLiked"));
        boolean was = mark(server, storyId).optBoolean("isLiked");
        setMark(server, storyId, "isLiked", liked);
        JSONObject change = new JSONObject();
        if (was != liked) {
            JSONObject increment = new JSONObject();
            LocalParseServer.put(increment, "__op", "Increment");
            LocalParseServer.put(increment, "amount", liked ? 1 : -1);
            LocalParseServer.put(change, "likes", increment);
        }
        // The like count changes through an Increment operation on the local store only, so the
        // likes answered count just the marks kept on this device's store, not those of other
        // users elsewhere.
        JSONObject story = server.save("Story", storyId, change);
        Map<String, Object> result = new HashMap<>();
        result.put("storyId", storyId);
        result.put("isLiked", liked);
        result.put("likes", story.optInt("likes"));
        return result;
    }

    /** Sets the caller's read-later mark ("isReadLater", the new state). */
    private static Map<String, Object> readLaterStory(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String storyId = storyId(server, params);
        boolean later = Boolean.TRUE.equals(params.get("isReadLater"));
        setMark(server, storyId, "isReadLater", later);
        Map<String, Object> result = new HashMap<>();
        result.put("storyId", storyId);
        result.put("isReadLater", later);
        return result;
    }

    /** Keeps the caller's rating (1 to 5) of a story; answers it and the story's average. */
    private static Map<String, Object> rateStory(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String storyId = storyId(server, params);
        Object rating = params.get("rating");
        if (!(rating instanceof Number) || ((Number) rating).doubleValue() < 1 || ((Number) rating).doubleValue() > 5) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "A rating is a number from 1 to 5");
        }
        setMark(server, storyId, "rating", ((Number) rating).doubleValue());
        Map<String, Object> result = new HashMap<>();
        result.put("storyId", storyId);
        result.put("rating", ((Number) rating).doubleValue());
        result.put("average", averageRating(server, storyId));
        return result;
    }

    /** One more reader of a story. */
    private static Map<String, Object> incrementReadersCount(LocalParseServer server, Map<String, ?> params) throws ParseException {
        JSONObject increment = new JSONObject();
        LocalParseServer.put(increment, "__op", "Increment");
        LocalParseServer.put(increment, "amount", 1);
        JSONObject change = new JSONObject();
        LocalParseServer.put(change, "readersCount", increment);
        Map<String, Object> result = new HashMap<>();
        result.put("readersCount", server.save("Story", storyId(server, params), change).optInt("readersCount"));
        return result;
    }

    /** The stored story that "storyId" names by object id or text id. */
    private static String storyId(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String id = string(params, "storyId", "");
        for (JSONObject story : server.all("Story")) {
            if (id.equals(story.optString("objectId")) || id.equals(story.optString("textId"))) return story.optString("objectId");
        }
        throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Story not found: " + id);
    }

    private static void setMark(LocalParseServer server, String storyId, String key, Object value) throws ParseException {
        String userId = currentUserId();
        if (userId == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "No user is signed in");
        JSONObject mark = mark(server, storyId);
        JSONObject change = new JSONObject();
        LocalParseServer.put(change, key, value);
        if (!mark.has("objectId")) {
            LocalParseServer.put(change, "user", LocalParseServer.pointer("_User", userId));
            LocalParseServer.put(change, "story", LocalParseServer.pointer("Story", storyId));
        }
        server.save("StoryMark", mark.optString("objectId", null), change);
    }

    // Notifications and invites

    /** The stored notifications (Notification) in the call's language, newest first. */
    private static ArrayList<Object> notifications(LocalParseServer server, Map<String, ?> params) {
        String lang = string(params, "lang", null);
        List<JSONObject> stored = server.all("Notification");
        stored.sort(Comparator.comparing((JSONObject n) -> n.optString("createdAt")).reversed());
        ArrayList<Object> result = new ArrayList<>();
        for (JSONObject notification : stored) {
            if (lang == null || !notification.has("lang") || lang.equals(notification.optString("lang"))) result.add(plain(notification));
        }
        return result;
    }

    /** Records that the caller came by the invite of the user "inviterId" (an Invite, once); answers the inviter. */
    private static Map<String, Object> resolveInvite(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String inviterId = string(params, "inviterId", "");
        JSONObject inviter = server.fetch("_User", inviterId);
        String userId = currentUserId();
        if (inviter == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Inviter not found");
        if (userId == null || userId.equals(inviterId)) throw new ParseException(ParseException.SCRIPT_ERROR, "An invite is for another user");
        boolean known = false;
        for (JSONObject invite : server.all("Invite")) known |= userId.equals(pointerId(invite.opt("invitee")));
        if (!known) {
            JSONObject invite = new JSONObject();
            LocalParseServer.put(invite, "inviter", LocalParseServer.pointer("_User", inviterId));
            LocalParseServer.put(invite, "invitee", LocalParseServer.pointer("_User", userId));
            server.save("Invite", null, invite);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("inviterId", inviterId);
        result.put("username", inviter.optString("username", null));
        result.put("isNew", !known);
        return result;
    }

    // Users, passwords and e-mail codes

    /** Whether a user has that user name or e-mail ("login"), and whether it may still register. */
    private static Map<String, Object> checkUser(LocalParseServer server, Map<String, ?> params) {
        boolean found = userByLogin(server, string(params, "login", "")) != null;
        Map<String, Object> result = new HashMap<>();
        result.put("found", found);
        result.put("canRegister", !found);
        return result;
    }

    /** Whether the caller's account has a password. */
    private static Map<String, Object> checkPasswordStatus(LocalParseServer server) throws ParseException {
        String userId = currentUserId();
        if (userId == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "No user is signed in");
        Map<String, Object> result = new HashMap<>();
        result.put("isPasswordSet", server.hasPassword(userId));
        return result;
    }

    /** Sends a code to the e-mail of the user that "login" names (to the log: no mail leaves); answers that e-mail. */
    private static Map<String, Object> requestPasswordReset(LocalParseServer server, Map<String, ?> params) throws ParseException {
        JSONObject user = userByLogin(server, string(params, "login", ""));
        if (user == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "User not found");
        String email = user.optString("email", null);
        if (email == null) throw new ParseException(205, "The user has no e-mail");
        sendCode(server, email);
        Map<String, Object> result = new HashMap<>();
        result.put("email", email);
        return result;
    }

    /** Keeps a new six-digit code for "email", valid ten minutes (to the log: no mail leaves). */
    private static Map<String, Object> sendEmailOTP(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String email = string(params, "email", "").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) throw new ParseException(ParseException.SCRIPT_ERROR, "An e-mail is needed");
        sendCode(server, email);
        Map<String, Object> result = new HashMap<>();
        result.put("sent", true);
        return result;
    }

    private static void sendCode(LocalParseServer server, String email) throws ParseException {
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1_000_000));
        JSONObject otp = new JSONObject();
        LocalParseServer.put(otp, "email", email.toLowerCase(Locale.ROOT));
        LocalParseServer.put(otp, "code", code);
        LocalParseServer.put(otp, "expiresAt", System.currentTimeMillis() + 600_000L);
        JSONObject earlier = emailCode(server, email);
        server.save("EmailOTP", earlier == null ? null : earlier.optString("objectId"), otp);
        // The code appears nowhere but the device log (tag CloudFunctions, info level), so a test
        // of the e-mail code flow has to read it from there.
        Log.i("CloudFunctions", "E-mail code for " + email + ": " + code);
    }

    private static JSONObject emailCode(LocalParseServer server, String email) {
        for (JSONObject otp : server.all("EmailOTP")) {
            if (email.equalsIgnoreCase(otp.optString("email"))) return otp;
        }
        return null;
    }

    /** Checks "otp" against the code kept for "email"; a right code is used up, a wrong or old one fails. */
    private static Map<String, Object> verifyEmailOTP(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String email = string(params, "email", "").trim().toLowerCase(Locale.ROOT);
        JSONObject otp = emailCode(server, email);
        if (otp == null || otp.optLong("expiresAt") < System.currentTimeMillis() || !otp.optString("code").equals(string(params, "otp", null))) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid or expired code");
        }
        // Deleting the used code makes a second check with it fail; as sendCode saves over the
        // earlier EmailOTP object of the same address, only the newest code sent can pass.
        server.delete("EmailOTP", otp.optString("objectId"));
        Map<String, Object> result = new HashMap<>();
        result.put("verified", true);
        return result;
    }

    /** Moves the marks of the user "userId" (an earlier account of the caller's) to the caller. */
    private static Map<String, Object> migrateUser(LocalParseServer server, Map<String, ?> params) throws ParseException {
        String from = string(params, "userId", "");
        String to = currentUserId();
        if (to == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "No user is signed in");
        int moved = 0;
        for (JSONObject mark : server.all("StoryMark")) {
            if (!from.equals(pointerId(mark.opt("user")))) continue;
            JSONObject change = new JSONObject();
            LocalParseServer.put(change, "user", LocalParseServer.pointer("_User", to));
            server.save("StoryMark", mark.optString("objectId"), change);
            moved++;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("migrated", moved);
        return result;
    }

    private static JSONObject userByLogin(LocalParseServer server, String login) {
        for (JSONObject user : server.all("_User")) {
            if (login.equalsIgnoreCase(user.optString("username")) || login.equalsIgnoreCase(user.optString("email"))) return user;
        }
        return null;
    }

    // Money: nothing is paid here

    /** The caller's subscription state: never premium (no payment service stands behind this store). */
    private static Map<String, Object> settings() {
        Map<String, Object> status = new HashMap<>();
        status.put("premium", false);
        status.put("earlyAccessIncluded", false);
        status.put("products", new ArrayList<>());
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        // The time is the device clock in whole seconds, not a server's, so it follows any change
        // the user makes to the device's time.
        result.put("currentTimestamp", (int) (System.currentTimeMillis() / 1000));
        return result;
    }

    /** The stored active plans (SubscriptionPlan with isActive), by their "order". */
    private static ArrayList<Object> subscriptionPlans(LocalParseServer server) {
        List<JSONObject> plans = server.all("SubscriptionPlan");
        plans.sort(Comparator.comparingDouble(p -> p.optDouble("order", 0)));
        ArrayList<Object> result = new ArrayList<>();
        for (JSONObject plan : plans) {
            if (plan.optBoolean("isActive")) result.add(ParseObject.fromServer("SubscriptionPlan", plan, Collections.emptySet()));
        }
        return result;
    }

    /** A payment is kept (Payment) and answered as canceled: there is no payment service to take it. */
    private static Map<String, Object> createPayment(LocalParseServer server, Map<String, ?> params) throws ParseException {
        JSONObject payment = new JSONObject();
        // The payment is stored already canceled and no payment provider is called, so the client
        // never receives a confirmation for it.
        LocalParseServer.put(payment, "status", "canceled");
        LocalParseServer.put(payment, "idempotenceKey", string(params, "idempotenceKey", ""));
        if (currentUserId() != null) LocalParseServer.put(payment, "user", LocalParseServer.pointer("_User", currentUserId()));
        Map<String, Object> details = new HashMap<>();
        details.put("reason", "payment_service_unavailable");
        Map<String, Object> result = new HashMap<>();
        result.put("id", server.save("Payment", null, payment).optString("objectId"));
        result.put("status", "canceled");
        result.put("cancellation_details", details);
        return result;
    }

    /** No invoice is ever paid: the payment is answered as canceled. */
    private static HashMap<String, Object> processInvoice(Map<String, ?> params) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("paymentId", string(params, "paymentId", null));
        result.put("canceled", true);
        return result;
    }

    /** Keeps a purchase's receipt (Receipt) unverified: it grants nothing. */
    private static Map<String, Object> saveReceipt(LocalParseServer server, Map<String, ?> params) throws ParseException {
        JSONObject receipt = (JSONObject) ParseObject.encode(params);
        // verified is set after the parameters are copied in, so any "verified" value the client
        // sends is overwritten with false.
        LocalParseServer.put(receipt, "verified", false);
        if (currentUserId() != null) LocalParseServer.put(receipt, "user", LocalParseServer.pointer("_User", currentUserId()));
        Map<String, Object> result = new HashMap<>();
        result.put("receiptId", server.save("Receipt", null, receipt).optString("objectId"));
        result.put("verified", false);
        return result;
    }

    // Parameters and stored values

    /** A stored JSON value as the plain maps, lists and values that a cloud answer holds (a date as its ISO text). */
    private static Object plain(Object json) {
        if (json instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).opt(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            if ("Date".equals(((JSONObject) json).optString("__type"))) return ((JSONObject) json).optString("iso");
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).opt(key)));
            }
            return map;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String pointerId(Object value) {
        return value instanceof JSONObject ? ((JSONObject) value).optString("objectId", null) : null;
    }

    private static String string(Map<String, ?> params, String key, String fallback) {
        Object value = params.get(key);
        return value == null ? fallback : value.toString();
    }

    private static int number(Map<String, ?> params, String key, int fallback) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    private static List<Object> list(Object value) {
        List<Object> result = new ArrayList<>();
        if (value instanceof Collection) result.addAll((Collection<?>) value);
        else if (value instanceof Object[]) for (Object item : (Object[]) value) result.add(item);
        else if (value != null) result.add(value);
        return result;
    }
}
