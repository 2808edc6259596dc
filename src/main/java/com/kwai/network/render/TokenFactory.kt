/*
 * Holds the lookup tables a Tokenizer reads. Single-character operators are indexed by char code,
 * every operator and keyword is keyed by its full text, and an ordered list of RefFactory objects
 * resolves all other names. The shared INSTANCE is filled in the companion's init with the
 * operator Tokens, the Syntax keywords and two default factories. The copy constructor builds
 * separate tables from another factory, so tokens or factories can be added without changing the
 * source factory.
 */
package com.kwai.network.render

class TokenFactory {

    /**
     * Slots cover char codes 0..126; Tokenizer checks a character's code against this size before
     * indexing.
     */
    val asciiTokens: Array<Token?> = Array(127, init = { null })
    val keywordTokens: HashMap<String, Token> = hashMapOf()
    val factories : ArrayList<RefFactory> = ArrayList()

    companion object {
        // Used to re-sort factories after every addFactories call, so resolution order depends on
        // it and not on the order of adding.
        val comparator = RefOrderComparator.ORDER
        val INSTANCE = TokenFactory()
        init {
            INSTANCE.apply {
                for (token in arrayOf(
                    Token.DIVIDE,
                    Token.MODULO,
                    Token.MINUS,
                    Token.PLUS,
                    Token.MULTIPLY,
                    Token.NOT,
                    Token.LESS,
                    Token.LESS_EQUAL,
                    Token.GREATER,
                    Token.GREATER_EQUAL,
                    Token.EQUAL,
                    Token.NOT_EQUAL,
                    Token.AND,
                    Token.OR,
                    Token.DOT,
                    Token.LEFT_PAREN,
                    Token.RIGHT_PAREN,
                    Token.LEFT_BRACKET,
                    Token.RIGHT_BRACKET,
                    Token.COMMA,
                    Token.ASSIGN,
                    Token.QUESTION,
                    Token.COLON
                )) {
                    // Longer symbols go only into keywordTokens. Tokenizer matches two-character
                    // operators with its own checks before it uses this table.
                    if (token.symbol.length == 1) {
                        asciiTokens[token.symbol[0].toInt()] = token
                    }
                    keywordTokens[token.symbol] = token
                }
                for (keyword in arrayOf(
                    Syntax.TRUE,
                    Syntax.FALSE,
                    Syntax.NULL,
                    Syntax.IF,
                    Syntax.ELSE,
                    Syntax.FOR,
                    Syntax.WHILE,
                    Syntax.DO,
                    Syntax.BREAK,
                    Syntax.CONTINUE,
                    Syntax.RETURN,
                    Syntax.VAR,
                    Syntax.LET,
                    Syntax.CONST,
                    Syntax.FUNCTION,
                    Syntax.NEW,
                    Syntax.TYPEOF,
                    Syntax.INSTANCEOF,
                    Syntax.IN,
                    Syntax.THIS,
                    Syntax.DELETE,
                    Syntax.VOID,
                    Syntax.SWITCH,
                    Syntax.CASE,
                    Syntax.THROW,
                    Syntax.DEFAULT,
                    Syntax.TRY
                )) {
                    // The Syntax keywords go through registerToken, so they follow the same
                    // one-character and full-text rules as the operators above.
                    INSTANCE.registerToken(keyword)
                }
                INSTANCE.addFactories(ArithmeticFactory.DEFAULT, LogicFactory.DEFAULT)
            }
        }
    }

    constructor()

    constructor(copyFrom: TokenFactory) {
        copyFrom.asciiTokens.let {
            // Copies the array slots; the Token objects in them are shared with copyFrom.
            System.arraycopy(it, 0, this.asciiTokens, 0, it.size)
        }
        this.keywordTokens.putAll(copyFrom.keywordTokens)
        this.factories.addAll(copyFrom.factories)
    }

    /**
     * A symbol already present is replaced by the later registration.
     */
    fun registerToken(op: Token) {
        if (op.symbol.length == 1) {
            asciiTokens[op.symbol[0].toInt()] = op
        }
        keywordTokens[op.symbol] = op
    }

    fun lookupRef(name: String): Ref {
        // The first factory in sorted order whose resolve gives a non-null Ref wins; if none does,
        // an unknown name throws.
        return factories.firstNotNullOfOrNull {
            it.resolve(name)
        } ?: throw IllegalArgumentException("unknown ref: $name")
    }

    fun addFactories(vararg factory: RefFactory) {
        factory.forEach {
            // Adding a factory that is already in the list (by equals) leaves the list unchanged.
            if (!factories.contains(it)) {
                factories.add(it)
            }
        }

        val sorted = factories.sortedWith(comparator)
        factories.clear()
        factories.addAll(sorted)
    }
}
