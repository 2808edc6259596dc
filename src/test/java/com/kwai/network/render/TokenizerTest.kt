/*
 * Tokenizer turns an expression source into tokens: references resolved through factories,
 * operator singletons, numbers with a folded minus sign, and strings with unicode escapes. reset
 * steps back exactly one token and needs a mark left by a prior nextToken, so two resets in a row
 * fail. A TokenFactory built from INSTANCE is a copy, so factories and tokens added to it leave
 * the shared instance untouched. Errors show the source up to the failing point, marked with a
 * caret.
 */
package com.kwai.network.render

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TokenizerTest {

    /**
     * Covers the whole source with a copy of the default factory that also resolves "AppEnv."
     * references.
     */
    private fun tokenizer(source: String): Tokenizer {
        val factory = TokenFactory(TokenFactory.INSTANCE)
        factory.addFactories(AppEnvProperty.FACTORY)
        return Tokenizer(source, 0, source.length, factory)
    }

    @Test
    fun tokenizesAnExpressionAndStepsBackOneToken() {
        val tokenizer = tokenizer("AppEnv.platform + 1*-2 >= 3 && \"x\\u0041\"")
        val ref = tokenizer.nextToken() as AppEnvProperty
        assertEquals("platform", ref.category)
        assertSame(Token.PLUS, tokenizer.nextToken())
        assertEquals(1, tokenizer.nextToken())
        tokenizer.reset()
        assertEquals(1, tokenizer.nextToken())
        // nextToken returns null at the end, which stops generateSequence. The -2 after the
        // multiply sign comes back as one negative number, and the unicode escape in the string
        // literal is decoded, as the final "xA" shows.
        val rest = generateSequence { tokenizer.nextToken() }.toList()
        assertEquals(listOf(Token.MULTIPLY, -2, Token.GREATER_EQUAL, 3, Token.AND, "xA"), rest)
        assertNull(tokenizer.nextToken())
    }

    @Test
    fun minusBeforeANameOrParenthesisOrAfterABracketIsTheOperator() {
        val tokens = { source: String -> tokenizer(source).let { t -> generateSequence { t.nextToken() }.toList() } }
        // A minus before a parenthesis, after a closing bracket or after a number stays the MINUS
        // operator instead of being folded into the number that follows.
        assertEquals(listOf(Token.MINUS, Token.LEFT_PAREN, 1, Token.RIGHT_PAREN), tokens("-(1)"))
        assertEquals(listOf(Token.LEFT_BRACKET, 1, Token.RIGHT_BRACKET, Token.MINUS, 2), tokens("[1]-2"))
        val tokenizer = tokenizer("1-2")
        tokenizer.nextToken()
        assertSame(Token.MINUS, tokenizer.nextToken())
        tokenizer.reset()
        // A reset after reading MINUS returns the same operator again, not a folded -2.
        assertSame(Token.MINUS, tokenizer.nextToken())
    }

    @Test
    fun factoryCopyOrdersResolversAndKeepsTheOriginal() {
        val factory = TokenFactory(TokenFactory.INSTANCE)
        factory.addFactories(ArithmeticFactory.DEFAULT, AppEnvProperty.FACTORY)
        // The resulting list holds each resolver once, with AppEnvProperty.FACTORY ahead of the
        // two defaults even though it was passed last.
        assertEquals(listOf(AppEnvProperty.FACTORY, ArithmeticFactory.DEFAULT, LogicFactory.DEFAULT), factory.factories)
        assertTrue(factory.lookupRef("AppEnv.platform") is AppEnvProperty)
        assertSame(Syntax.RETURN, factory.keywordTokens["return"])
        val semicolon = Token(";")
        factory.registerToken(semicolon)
        assertSame(semicolon, factory.asciiTokens[';'.code])
        // registerToken fills only the copy's ASCII table, so INSTANCE still has no token for ';'.
        assertNull(TokenFactory.INSTANCE.asciiTokens[';'.code])
    }

    @Test
    fun errorsShowWhereTheyOccur() {
        val unknown = assertThrows(IllegalArgumentException::class.java) { tokenizer("1 + foo").apply { nextToken(); nextToken(); nextToken() } }
        // The message names the unknown reference and repeats the source with ^ where reading
        // stopped.
        assertEquals("unknown ref: foo: 1 + foo^", unknown.message)
        val open = assertThrows(IllegalArgumentException::class.java) { tokenizer("\"abc").nextToken() }
        assertTrue(open.message!!.startsWith("string not closed"))
        val escape = assertThrows(IllegalArgumentException::class.java) { tokenizer("\"\\u00G1\"").nextToken() }
        assertTrue(escape.message!!.startsWith("unicode error"))
    }

    @Test
    fun resetNeedsAMark() {
        val tokenizer = tokenizer("1 2")
        // reset throws IllegalStateException before any read, and again after a reset has already
        // used up the mark.
        assertThrows(IllegalStateException::class.java) { tokenizer.reset() }
        tokenizer.nextToken()
        tokenizer.reset()
        assertThrows(IllegalStateException::class.java) { tokenizer.reset() }
    }
}
