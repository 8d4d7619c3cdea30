package answer;

/**
 * A chat message that a story answer goes back through (StoryMessage: its sendStoryAnswer asks
 * the server for the story's next step). Nothing calls a member through this type; it names the
 * role.
 */
public interface AnswerHandler {
}
