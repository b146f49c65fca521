// Stand-in for Brigadier's CommandSyntaxException (stubs/, a small replacement written from the
// mod's callers): a command error whose message reaches the player.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
