package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The space screen's calls: a space's page (its name, description, header image and features, from
 * "spaces" and "space_pages"), a course quiz with the signed-in user's answers and attempts ("quizzes",
 * "quiz_answers", "quiz_attempts"), and a space's events with their RSVPs ("events").
 */
final class SpacesApi
{
    private static final Pattern PAGE = Pattern.compile("/api/spaces/(\\d+)/page");
    private static final Pattern QUIZ = Pattern.compile("/api/posts/(\\d+)/quiz");
    private static final Pattern ANSWER = Pattern.compile("/api/posts/(\\d+)/quiz/questions/(\\d+)/answer");
    private static final Pattern EVENTS = Pattern.compile("/api/spaces/(\\d+)/events");
    private static final Pattern RSVP = Pattern.compile("/api/events/(\\d+)/rsvp");
    private static final Pattern RSVPS = Pattern.compile("/api/events/(\\d+)/rsvps");
    private static final Pattern MESSAGES = Pattern.compile("/api/events/(\\d+)/messages");
    private static final Pattern MEETING = Pattern.compile("/api/live_spaces/(\\d+)/meeting");
    private static final List<String> RSVP_STATUSES = List.of("yes", "maybe", "no");

    private SpacesApi() {}

    /** The answer to one of these calls, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        Matcher m;
        if (!PAGE.matcher(path).matches() && !QUIZ.matcher(path).matches() && !ANSWER.matcher(path).matches()
            && !EVENTS.matcher(path).matches() && !RSVP.matcher(path).matches() && !RSVPS.matcher(path).matches()
            && !MEETING.matcher(path).matches() && !MESSAGES.matcher(path).matches())
            return null;
        if (session == null)
            return fail(401, "Your session has expired. Please sign in again.");
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            if ((m = PAGE.matcher(path)).matches() && method.equals("GET"))
                return page(store, Long.parseLong(m.group(1)), session);
            if ((m = QUIZ.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject quiz = store.find("quizzes", "post_id", Long.parseLong(m.group(1)));
                return quiz == null ? fail(404, "This quiz no longer exists.") : new MembersApi.Answer(200, quizFor(store, quiz, userId));
            }
            if ((m = ANSWER.matcher(path)).matches() && method.equals("PUT"))
                return answer(store, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), JsonParser.parseString(body).getAsJsonObject(), session);
            if ((m = EVENTS.matcher(path)).matches() && method.equals("GET"))
            {
                JsonArray events = new JsonArray();
                for (JsonElement event : store.filter("events", "space_id", Long.parseLong(m.group(1))))
                    events.add(eventFor(event.getAsJsonObject(), userId));
                return new MembersApi.Answer(200, events);
            }
            if ((m = RSVP.matcher(path)).matches() && method.equals("PUT"))
            {
                JsonObject event = store.find("events", "id", Long.parseLong(m.group(1)));
                if (event == null)
                    return fail(404, "This event no longer exists.");
                String status = JsonParser.parseString(body).getAsJsonObject().get("status").getAsString();
                if (!RSVP_STATUSES.contains(status))
                    return fail(422, "Choose going, maybe or not going.");
                JsonArray rsvps = event.getAsJsonArray("rsvps");
                for (int i = rsvps.size() - 1; i >= 0; i--)
                    if (rsvps.get(i).getAsJsonObject().get("user_id").getAsLong() == userId)
                        rsvps.remove(i);
                JsonObject rsvp = new JsonObject();
                rsvp.addProperty("user_id", userId);
                rsvp.addProperty("status", status);
                rsvps.add(rsvp);
                return new MembersApi.Answer(200, eventFor(event, userId));
            }
            if ((m = RSVPS.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject event = store.find("events", "id", Long.parseLong(m.group(1)));
                if (event == null)
                    return fail(404, "This event no longer exists.");
                String status = MembersApi.params(query).getOrDefault("status", "yes");
                JsonArray members = new JsonArray();
                for (JsonElement rsvp : event.getAsJsonArray("rsvps"))
                    if (rsvp.getAsJsonObject().get("status").getAsString().equals(status))
                    {
                        JsonObject member = store.find("members", "id", rsvp.getAsJsonObject().get("user_id").getAsLong());
                        if (member != null)
                            members.add(member);
                    }
                return new MembersApi.Answer(200, members);
            }
            if ((m = MESSAGES.matcher(path)).matches() && method.equals("POST"))
                return message(store, Long.parseLong(m.group(1)), JsonParser.parseString(body).getAsJsonObject(), userId);
            if ((m = MEETING.matcher(path)).matches() && method.equals("POST"))
                return meeting(store, Long.parseLong(m.group(1)), userId);
        }
        return fail(405, "This request is not allowed.");
    }

    private static MembersApi.Answer page(Store store, long spaceId, JsonObject session)
    {
        JsonObject space = store.find("spaces", "id", spaceId);
        if (space == null || space.get("network_id").getAsLong() != session.get("network_id").getAsLong())
            return fail(404, "This space no longer exists.");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", spaceId);
        answer.add("name", space.get("name"));
        JsonObject page = store.find("space_pages", "space_id", spaceId);
        answer.addProperty("description", page == null ? "" : page.get("description").getAsString());
        answer.addProperty("background_image_url", page == null ? "" : page.get("background_image_url").getAsString());
        // A space without a page of its own shows its posts only.
        JsonArray posts = new JsonArray();
        JsonObject feed = new JsonObject();
        feed.addProperty("type", "feed");
        feed.addProperty("name", "Posts");
        posts.add(feed);
        answer.add("features", page == null ? posts : page.getAsJsonArray("features"));
        JsonObject live = LiveApi.liveSpace(store, "space_id", spaceId);
        answer.addProperty("live_space_id", live == null ? -1L : live.get("id").getAsLong());
        return new MembersApi.Answer(200, answer);
    }

    /** The quiz without its correct answers, with the answers [userId] chose and their last attempt. */
    private static JsonObject quizFor(Store store, JsonObject quiz, long userId)
    {
        JsonObject answer = new JsonObject();
        answer.add("post_id", quiz.get("post_id"));
        answer.add("title", quiz.get("title"));
        JsonArray questions = new JsonArray();
        for (JsonElement element : quiz.getAsJsonArray("questions"))
        {
            JsonObject question = element.getAsJsonObject().deepCopy();
            for (JsonElement option : question.getAsJsonArray("answers"))
                option.getAsJsonObject().remove("correct");
            JsonObject chosen = chosen(store, quiz, question.get("id").getAsLong(), userId);
            question.addProperty("selected_answer_id", chosen == null ? -1L : chosen.get("answer_id").getAsLong());
            questions.add(question);
        }
        answer.add("questions", questions);
        JsonObject attempt = null;
        for (JsonElement element : store.filter("quiz_attempts", "post_id", quiz.get("post_id").getAsLong()))
            if (element.getAsJsonObject().get("user_id").getAsLong() == userId)
                attempt = element.getAsJsonObject();
        if (attempt != null)
            answer.add("quiz_attempt", attempt);
        return answer;
    }

    private static JsonObject chosen(Store store, JsonObject quiz, long questionId, long userId)
    {
        for (JsonElement element : store.filter("quiz_answers", "post_id", quiz.get("post_id").getAsLong()))
        {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("user_id").getAsLong() == userId && entry.get("question_id").getAsLong() == questionId)
                return entry;
        }
        return null;
    }

    /**
     * Stores the chosen answer to one question; with "last" the user's attempt is scored over every
     * question (one point per correct answer), stored, and the quiz counts complete in the course.
     */
    private static MembersApi.Answer answer(Store store, long postId, long questionId, JsonObject body, JsonObject session)
    {
        JsonObject quiz = store.find("quizzes", "post_id", postId);
        if (quiz == null)
            return fail(404, "This quiz no longer exists.");
        JsonObject courseSpace = store.find("course_spaces", "id", quiz.get("space_id").getAsLong());
        if (courseSpace == null || !CourseRoutes.isMember(courseSpace, session))
            return fail(403, "Join this space to take its quiz.");
        JsonObject question = null;
        for (JsonElement element : quiz.getAsJsonArray("questions"))
            if (element.getAsJsonObject().get("id").getAsLong() == questionId)
                question = element.getAsJsonObject();
        if (question == null)
            return fail(404, "This question no longer exists.");
        long answerId = body.has("answer_id") ? body.get("answer_id").getAsLong() : -1L;
        boolean known = false;
        for (JsonElement option : question.getAsJsonArray("answers"))
            known |= option.getAsJsonObject().get("id").getAsLong() == answerId;
        if (!known)
            return fail(422, "Choose an answer first.");
        long userId = session.get("user_id").getAsLong();
        JsonObject entry = chosen(store, quiz, questionId, userId);
        if (entry == null)
        {
            entry = new JsonObject();
            entry.addProperty("post_id", postId);
            entry.addProperty("user_id", userId);
            entry.addProperty("question_id", questionId);
            store.add("quiz_answers", entry);
        }
        entry.addProperty("answer_id", answerId);
        JsonObject answer = new JsonObject();
        if (body.has("last") && body.get("last").getAsBoolean())
        {
            int score = 0;
            for (JsonElement element : quiz.getAsJsonArray("questions"))
            {
                JsonObject chosen = chosen(store, quiz, element.getAsJsonObject().get("id").getAsLong(), userId);
                for (JsonElement option : element.getAsJsonObject().getAsJsonArray("answers"))
                    if (chosen != null && option.getAsJsonObject().get("id").getAsLong() == chosen.get("answer_id").getAsLong()
                        && option.getAsJsonObject().get("correct").getAsBoolean())
                        score++;
            }
            JsonObject attempt = new JsonObject();
            attempt.addProperty("id", store.array("quiz_attempts").size() + 1);
            attempt.addProperty("post_id", postId);
            attempt.addProperty("user_id", userId);
            attempt.addProperty("score", score);
            attempt.addProperty("total", quiz.getAsJsonArray("questions").size());
            store.add("quiz_attempts", attempt);
            CourseRoutes.setProgress(store, courseSpace, session, postId, 100);
            answer.add("quiz_attempt", attempt);
        }
        return new MembersApi.Answer(200, answer);
    }

    /** The event with the RSVP counts and the status [userId] answered ("" when none). */
    private static JsonObject eventFor(JsonObject event, long userId)
    {
        JsonObject answer = event.deepCopy();
        JsonArray rsvps = answer.getAsJsonArray("rsvps");
        answer.remove("rsvps");
        answer.addProperty("rsvp_status", "");
        int going = 0;
        for (JsonElement element : rsvps)
        {
            JsonObject rsvp = element.getAsJsonObject();
            if (rsvp.get("status").getAsString().equals("yes"))
                going++;
            if (rsvp.get("user_id").getAsLong() == userId)
                answer.add("rsvp_status", rsvp.get("status"));
        }
        answer.addProperty("going_count", going);
        return answer;
    }

    /**
     * A host's or moderator's message to the members who answered an event with one of "statuses",
     * stored in "event_messages" with its recipients.
     */
    private static MembersApi.Answer message(Store store, long eventId, JsonObject body, long userId)
    {
        JsonObject event = store.find("events", "id", eventId);
        if (event == null)
            return fail(404, "This event no longer exists.");
        JsonObject sender = store.find("members", "id", userId);
        if (sender == null || !List.of("host", "moderator").contains(sender.get("role").getAsString()))
            return fail(403, "Only hosts and moderators can message an event's members.");
        String text = body.has("message") ? body.get("message").getAsString().trim() : "";
        JsonArray statuses = body.has("statuses") ? body.getAsJsonArray("statuses") : new JsonArray();
        if (text.isEmpty() || statuses.isEmpty())
            return fail(422, "Write a message and choose who gets it.");
        JsonArray recipients = new JsonArray();
        for (JsonElement rsvp : event.getAsJsonArray("rsvps"))
            if (statuses.contains(rsvp.getAsJsonObject().get("status")) && rsvp.getAsJsonObject().get("user_id").getAsLong() != userId)
                recipients.add(rsvp.getAsJsonObject().get("user_id"));
        JsonObject stored = new JsonObject();
        stored.addProperty("event_id", eventId);
        stored.addProperty("sender_id", userId);
        stored.addProperty("message", text);
        stored.add("recipient_ids", recipients);
        store.add("event_messages", stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("recipient_count", recipients.size());
        return new MembersApi.Answer(200, answer);
    }

    /**
     * The media meeting of a running live space for [userId]: the meeting is named after the
     * broadcast, and each attendee keeps the join token first handed out ("live_meeting_attendees").
     * The stand-in serves no media, so the URLs are empty.
     */
    private static MembersApi.Answer meeting(Store store, long liveSpaceId, long userId)
    {
        JsonObject space = LiveApi.liveSpace(store, "id", liveSpaceId);
        if (space == null)
            return fail(404, "This live space has ended.");
        String meetingId = "meeting-" + space.get("broadcast_uuid").getAsString();
        JsonObject attendee = null;
        for (JsonElement element : store.filter("live_meeting_attendees", "meeting_id", meetingId))
            if (element.getAsJsonObject().get("external_user_id").getAsLong() == userId)
                attendee = element.getAsJsonObject();
        if (attendee == null)
        {
            attendee = new JsonObject();
            attendee.addProperty("meeting_id", meetingId);
            attendee.addProperty("attendee_id", "attendee-" + userId + "-" + liveSpaceId);
            attendee.addProperty("external_user_id", userId);
            attendee.addProperty("join_token", java.util.UUID.randomUUID().toString());
            attendee.addProperty("audio_host_url", "");
            attendee.addProperty("audio_fallback_url", "");
            attendee.addProperty("signaling_url", "");
            store.add("live_meeting_attendees", attendee);
        }
        return new MembersApi.Answer(200, attendee);
    }

    private static MembersApi.Answer fail(int status, String message)
    {
        return new MembersApi.Answer(status, StubServer.error(message));
    }
}
