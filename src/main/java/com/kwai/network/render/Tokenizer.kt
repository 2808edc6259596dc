/*
 * Splits source between start and end into values, one per call to nextToken. A number comes back
 * as an Int or Double, a double-quoted literal as a String, an operator or keyword as a Token, any
 * other name as a Ref from the factory, and the end of input as null. lastValue holds the previous
 * result so a '-' can be read as an operator or as a sign. Each call records a mark, and reset
 * rewinds exactly one token. toString gives an excerpt with a caret at pos for error messages.
 */
package com.kwai.network.render

class Tokenizer(val source: String, val start: Int, val end: Int, val factory: TokenFactory) {

    /**
     * -1 means there is no token to rewind; nextToken sets it and reset clears it.
     */
    var mark = -1
    // The last value before the mark, given back by reset.
    var markValue: Any? = null
    var pos = start
    /**
     * Holds the whole source, so pos, start and end index the full string and not just the range.
     */
    val chars: CharArray = source.toCharArray()
    var lastValue: Any? = null

    fun resolveSymbol(builder: StringBuilder?, dotIndex: Int): Any? {
        val sym: String = builder.toString()
        // A name with a dot, such as a.b, skips the keyword table and goes straight to the
        // factories. A plain name like "if" returns its keyword Token even if a factory could
        // resolve it.
        if (dotIndex == -1) {
            factory.keywordTokens[sym]?.let {
                return it
            }
        }

        try {
            return factory.lookupRef(sym)
        } catch (e: IllegalArgumentException) {
            // The message gains the caret excerpt from toString, showing where the unknown name
            // sits.
            throw IllegalArgumentException(e.message + ": " + this)
        }
    }

    fun nextToken() : Any? {
        // Saved before any character is read, so reset returns to the start of this token with the
        // lastValue it had then.
        mark = pos
        markValue = lastValue
        var num: StringBuilder? = null
        var str: StringBuilder? = null
        var dotIndex = -1
        var sym: StringBuilder? = null
        while (pos < end) {
            val c = chars[pos]
            // Number state: digits and dots are appended until some other character ends the
            // number.
            if (num != null) {
                if (c >= '0' && c <= '9') {
                } else {
                    if (c == '.') {
                        dotIndex = num.length
                    } else {
                        // The ending character is not consumed: this return skips the pos++ below,
                        // so the next call reads it.
                        val value = num.toString()
                        // Int is tried first, then Double: "12" gives 12, "1.5" gives 1.5, and
                        // "99999999999" overflows Int and gives a Double. Text that neither
                        // accepts, such as "1.2.3", throws NumberFormatException out of nextToken.
                        while (true) {
                            try {
                                lastValue = value.toInt()
                                break
                            } catch (e: NumberFormatException) {
                            }
                            lastValue = value.toDouble()
                            break
                        }
                        return lastValue
                    }
                }
                num.append(c)
            } else if (str != null) {
                if (c == '\\') {
                    val nextIndex = pos + 1
                    // A backslash at the very end reads char 0, which falls to the else branch and
                    // throws.
                    val next = if (nextIndex < end) chars[nextIndex] else 0.toChar()
                    when (next) {
                        'n' -> str.append('\n')
                        '\\' -> str.append('\\')
                        '"' -> str.append('"')
                        '\'' -> str.append('\'')
                        't' -> str.append('\t')
                        'r' -> str.append('\r')
                        'b' -> str.append('\b')
                        'f' -> str.append('\u000c')
                        'u' -> {
                            val escapeStart = pos
                            if (escapeStart + 5 < end) {
                                try {
                                    val s = source.substring(escapeStart + 2, escapeStart + 6)
                                    str.append(s.toInt(16).toChar())
                                } catch (e: NumberFormatException) {
                                    throw IllegalArgumentException("unicode error: $this")
                                }
                            } else {
                                throw IllegalArgumentException("unicode error: $this")
                            }
                        }
                        else -> {
                            throw IllegalArgumentException("unicode error: $this")
                        }
                    }
                    // a unicode escape has four hex digits after the 'u'
                    pos += if (next == 'u') 5 else 1
                } else if (c == '"') {
                    // The closing quote is consumed here, unlike the character that ends a number
                    // or a name.
                    pos++
                    lastValue = str.toString()
                    return str.toString()
                } else {
                    str.append(c)
                }
            } else if (sym != null) {
                // Letters, digits, '_', '$' and dots continue a name, so a.b.c is read as one
                // symbol; dotIndex records the position of the last dot.
                if (c >= 'a' && c <= 'z' || c == '_' || c >= 'A' && c <= 'Z' || c == '$' || c >= '0' && c <= '9') {
                    sym.append(c)
                } else {
                    if (c == '.') {
                        dotIndex = sym.length
                        sym.append(c)
                    } else {
                        // As with numbers, the character that ends the name stays unread for the
                        // next call.
                        return resolveSymbol(sym, dotIndex).also { lastValue = it }
                    }
                }
            } else if (c >= '0' && c <= '9' || c == '.') {
                num = StringBuilder()
                num.append(c)
            } else if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
            } else {
                if (c >= 'a' && c <= 'z' || c == '_' || c >= 'A' && c <= 'Z' || c == '$') {
                    sym = StringBuilder()
                    sym.append(c)
                } else if (c == '"') {
                    str = StringBuilder()
                } else {
                    // '-' is an operator after a value or a closing parenthesis or bracket, or when no
                    // digit or '.' follows; otherwise it starts a negative number
                    var skip = true
                    // skip being true means '-' is an operator. When lastValue is a number, string
                    // or Ref, '-' is always an operator. After any other Token or at the start
                    // (null), it becomes a sign only when a digit or '.' follows.
                    if (c == '-') {
                        // In "(1)-2", "a[0]-2" and "1-2" the minus is an operator. At the start, or
                        // after "*" in "1*-2", it begins the literal -2; in "-a" it is an operator.
                        val next = if (pos + 1 < end) chars[pos + 1] else 0.toChar()
                        skip = when (lastValue) {
                            null -> false
                            Token.RIGHT_PAREN, Token.RIGHT_BRACKET -> true
                            is Token -> false
                            else -> true
                        } || !(next in '0'..'9' || next == '.')
                    }

                    if (skip) {
                        val nextIndex = pos + 1
                        val next = if (nextIndex < end) chars[nextIndex] else 0.toChar()
                        // Two-character operators are matched before the one-character table.
                        // Another character followed by '=' falls through to the lookup below,
                        // which leaves the '=' for the next call.
                        if (next == '=') {
                            if (c == '<') {
                                pos += 2
                                lastValue = Token.LESS_EQUAL
                                return Token.LESS_EQUAL
                            }
                            if (c == '>') {
                                pos += 2
                                lastValue = Token.GREATER_EQUAL
                                return Token.GREATER_EQUAL
                            }
                            if (c == '=') {
                                pos += 2
                                lastValue = Token.EQUAL
                                return Token.EQUAL
                            }
                            if (c == '!') {
                                pos += 2
                                lastValue = Token.NOT_EQUAL
                                return Token.NOT_EQUAL
                            }
                        } else if (c == '&' && next == '&') {
                            pos += 2
                            lastValue = Token.AND
                            return Token.AND
                        } else if (c == '|' && next == '|') {
                            pos += 2
                            lastValue = Token.OR
                            return Token.OR
                        }
                        // Characters with a code of 127 or more, and characters with no registered
                        // Token, such as a lone '&' or '|', end in a syntax error.
                        if (c.code < factory.asciiTokens.size) {
                            factory.asciiTokens[c.code]?.also {
                                pos++
                                lastValue = it
                                return it
                            }
                        }
                        throw IllegalArgumentException("syntax error: $this")
                    } else {
                        // The '-' begins the number text, so "-2" parses as the Int -2.
                        num = StringBuilder()
                        num.append(c)
                    }
                }
            }
            // Every branch that returns early has already moved pos itself, or leaves the ending
            // character for the next call.
            pos++
        }
        // Reaching end inside a number or a name finishes it the same way as above, but an
        // unclosed string throws.
        if (num != null) {
            var o: Any? = null
            val value = num.toString()
            while (true) {
                try {
                    o = value.toInt()
                    break
                } catch (e: NumberFormatException) {
                }
                o = value.toDouble()
                break
            }
            lastValue = o
            return lastValue
        } else if (str != null) {
            throw IllegalArgumentException("string not closed: $this")
        } else if (sym != null) {
            return resolveSymbol(sym, dotIndex).also {
                lastValue = it
            }
        }
        // At the end of input every call returns null. lastValue also becomes null, so a later
        // reset to this mark restores null.
        lastValue = null
        return lastValue
    }

    fun reset() {
        // Only one step back is allowed: a second reset without a nextToken in between throws
        // IllegalStateException.
        if (mark == -1) {
            throw IllegalStateException()
        }
        // lastValue goes back to the value before the mark, so a '-' read again is read as before.
        pos = mark
        mark = -1
        lastValue = markValue
    }

    // shows up to 30 characters around the current position, bounded by statement separators
    override fun toString(): String {
        // Starting one character before pos puts the character just read inside the excerpt.
        var index = if (pos > start) pos - 1 else pos
        var from = index
        val lowerBound = Math.max(index - 30, start)
        // Scans back at most 30 characters and stops just after a ';', '{' or '}'.
        while (from > lowerBound) {
            val c = chars[from - 1]
            if (c == ';' || c == '{' || c == '}') {
                break
            }
            from--
        }
        val upperBound = Math.min(index + 30, end)
        // Scans forward at most 30 characters and includes a separator if one is found.
        while(index < upperBound) {
            val c = chars[index]
            if (c == ';' || c == '{' || c == '}') {
                index++
                break
            }
            ++index
        }

        val builder = StringBuilder()
        // Example: for source "x = 1 @ 2" with pos on '@', from is 0 and index is 9, so the
        // excerpt is "x = 1 ^@ 2".
        builder.append(source.substring(from, pos)).append("^")
                .append(source.substring(pos, index))
        val excerpt = builder.toString()

        // Trims characters at or below ' ' from both ends. startDone switches from moving first
        // forward to moving length back, and the '^' keeps the excerpt from being empty.
        var length = excerpt.length - 1
        var first = 0
        var startDone = 0
        while (first <= length) {

            val charIndex = if (startDone == 0) first else length
            val blank = excerpt[charIndex] <= ' '
            if (startDone == 0) {
                if (!blank) startDone = 1 else ++first
            } else {
                if (!blank) {
                    break
                } else length--
            }
        }
        return excerpt.subSequence(first, length + 1).toString()
    }
}
