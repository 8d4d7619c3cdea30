package app.type;

/*
* An enum encapsulate a couple of app's entry types 
*/
public enum EntryType{
    /**
     * Declaration order sets the ordinals: main is 0, chat is 1.
     */
    ENTRY_TYPE_MAIN,
    ENTRY_TYPE_CHAT
}
