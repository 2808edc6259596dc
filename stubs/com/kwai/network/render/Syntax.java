// Stand-in for the keyword tokens of the Kwai render SDK's expression engine (not served by any
// registry). Each keyword is a Token whose symbol is the word itself.
package com.kwai.network.render;

public final class Syntax {
    public static final Token TRUE = new Token("true");
    public static final Token FALSE = new Token("false");
    public static final Token NULL = new Token("null");
    public static final Token IF = new Token("if");
    public static final Token ELSE = new Token("else");
    public static final Token FOR = new Token("for");
    public static final Token WHILE = new Token("while");
    public static final Token DO = new Token("do");
    public static final Token BREAK = new Token("break");
    public static final Token CONTINUE = new Token("continue");
    public static final Token RETURN = new Token("return");
    public static final Token VAR = new Token("var");
    public static final Token LET = new Token("let");
    public static final Token CONST = new Token("const");
    public static final Token FUNCTION = new Token("function");
    public static final Token NEW = new Token("new");
    public static final Token TYPEOF = new Token("typeof");
    public static final Token INSTANCEOF = new Token("instanceof");
    public static final Token IN = new Token("in");
    public static final Token THIS = new Token("this");
    public static final Token DELETE = new Token("delete");
    public static final Token VOID = new Token("void");
    public static final Token SWITCH = new Token("switch");
    public static final Token CASE = new Token("case");
    public static final Token THROW = new Token("throw");
    public static final Token DEFAULT = new Token("default");
    public static final Token TRY = new Token("try");

    private Syntax() {
    }
}
