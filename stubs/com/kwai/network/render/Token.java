// Stand-in for the expression engine's token type of the Kwai render SDK (not served by any
// registry). A token is its symbol; the operator tokens are the shared constants below.
package com.kwai.network.render;

public class Token {
    public static final Token DIVIDE = new Token("/");
    public static final Token MODULO = new Token("%");
    public static final Token MINUS = new Token("-");
    public static final Token PLUS = new Token("+");
    public static final Token MULTIPLY = new Token("*");
    public static final Token NOT = new Token("!");
    public static final Token LESS = new Token("<");
    public static final Token LESS_EQUAL = new Token("<=");
    public static final Token GREATER = new Token(">");
    public static final Token GREATER_EQUAL = new Token(">=");
    public static final Token EQUAL = new Token("==");
    public static final Token NOT_EQUAL = new Token("!=");
    public static final Token AND = new Token("&&");
    public static final Token OR = new Token("||");
    public static final Token DOT = new Token(".");
    public static final Token LEFT_PAREN = new Token("(");
    public static final Token RIGHT_PAREN = new Token(")");
    public static final Token LEFT_BRACKET = new Token("[");
    public static final Token RIGHT_BRACKET = new Token("]");
    public static final Token COMMA = new Token(",");
    public static final Token ASSIGN = new Token("=");
    public static final Token QUESTION = new Token("?");
    public static final Token COLON = new Token(":");

    public final String symbol;

    public Token(String symbol) {
        this.symbol = symbol;
    }
}
