/*
 * Runs one of the footer's mode changes chosen by kind: 0 switches to default mode, 1 to
 * multi-line input, and 2 or any other value to single-line input. As a plain Runnable, the switch
 * can be handed to anything that accepts one.
 */
package com.obnotro.livchat.module.chat.footer;

public final class FooterRunnable implements Runnable{

    private final int kind;
    private final MessageChatFooter footer;

    public FooterRunnable(MessageChatFooter f, int k){
        footer = f;
        kind = k;
    }

    @Override
    public void run(){
        switch(kind){
            case 0:{
                footer.runChangeToDefaultMode();
                break;
            }
            case 1:{
                footer.runChangeToInputMultiLines();
                break;
            }
            case 2:
            default:{
                footer.runChangeToInputSingleLine();
            }
        }
    }
}
