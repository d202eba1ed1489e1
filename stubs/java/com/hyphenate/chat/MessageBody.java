// Stand-in for EaseMob kefu SDK com.hyphenate.chat.MessageBody: the body of a Message.
package com.hyphenate.chat;

public abstract class MessageBody {
}
