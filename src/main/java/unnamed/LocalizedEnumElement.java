/*
 * Formats, parses and sets an enum-valued element through localized iso8601 calendar texts. The
 * kind fixed at construction selects months, weekdays or quarters in getFormatter. print and parse
 * pass an explicit locale, width and output context to getFormatter, while printWithAttributes and
 * parseWithAttributes read those three from an AttributeSource. The numeric form is the constant's
 * ordinal plus one. All fields declared here are transient, and readResolve swaps in the instance
 * found by name.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;

import net.time4j.format.CalendarText;
import net.time4j.format.TextAccessor;
import net.time4j.format.TextWidth;

public final class LocalizedEnumElement extends NamedElement implements net.time4j.format.internal.GregorianTextElement, IntegerElement
{
	private static final long serialVersionUID = 2055272540517425102L;

	/**
	 * Like the other transient fields, this is not read back from the stream, because readResolve
	 * replaces the deserialized copy.
	 */
	public final transient Class enumType;

	/**
	 * Selects the text set in getFormatter and stays fixed after construction.
	 */
	public final transient int kind;

	public final transient Enum defaultValue;

	public final transient Enum fallbackValue;

	public final transient char symbol;

	public LocalizedEnumElement(
		String name,
		Class enumType,
		Enum defaultValue,
		Enum fallbackValue,
		int kind,
		char symbol)
	{
		super(name);

		this.enumType = enumType;
		this.defaultValue = defaultValue;
		this.fallbackValue = fallbackValue;
		this.kind = kind;
		this.symbol = symbol;
	}

	private Object readResolve()
		throws ObjectStreamException
	{
		// Throws InvalidObjectException carrying the name when net.time4j.e.A.get yields null for
		// it.
		String name = this.name();
		Object element = net.time4j.e.A.get(name);

		if (element == null)
		{
			throw new InvalidObjectException(this.name());
		}

		return element;
	}

	@Override
	public Class getType()
	{
		return this.enumType;
	}

	@Override
	public boolean isNumeric()
	{
		return true;
	}

	@Override
	public char getSymbol()
	{
		return this.symbol;
	}

	@Override
	public int getOrdinalValue(Object enumElement)
	{
		// Example: the third constant, at ordinal 2, gives 3.
		return (((Enum) enumElement).ordinal() + 1);
	}

	@Override
	public boolean isLocalized()
	{
		return true;
	}

	@Override
	public void print(
		ValueDisplay context,
		Appendable buffer,
		Locale language,
		TextWidth style,
		OutputContext usage)
	{
		Enum element = (Enum) context.getValue(this);
		// An IOException from append is rethrown through sneakyThrow as itself, not wrapped.
		String s = this.getFormatter(language, style, usage).print(element);
		try
		{
			buffer.append(s);
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public Object parse(
		CharSequence text,
		ParsePosition pos,
		Locale language,
		TextWidth style,
		OutputContext usage,
		ParseLeniency ctx)
	{
		int old = pos.getIndex();

		Object result =
			this.getFormatter(language, style, usage)
				.parse(text, pos, this.enumType, ctx);

		// Under strict leniency a null result is returned as is. Otherwise the error index is
		// cleared, the position is restored, and the other output context is tried once. Example:
		// text that fails as FORMAT starting at index 5 is parsed again from 5 as STANDALONE.
		if ((result == null) && !ctx.isStrict())
		{
			pos.setErrorIndex(-1);
			pos.setIndex(old);

			if (usage == OutputContext.FORMAT)
			{
				usage = OutputContext.STANDALONE;
			}
			else
			{
				usage = OutputContext.FORMAT;
			}

			return this.getFormatter(language, style, usage)
				.parse(text, pos, this.enumType, ctx);
		}

		return result;
	}

	@Override
	public void printWithAttributes(
		ValueDisplay context,
		Appendable buffer,
		AttributeSource attributes)
	{
		// Missing attributes default to Locale.ROOT, TextWidth.WIDE and OutputContext.FORMAT.
		Locale locale =
			(Locale) attributes.get(
				FormatAttributes.LOCALE,
				Locale.ROOT);
		TextWidth style =
			(TextWidth) attributes.get(
				FormatAttributes.TEXT_WIDTH,
				TextWidth.WIDE);
		OutputContext usage =
			(OutputContext) attributes.get(
				FormatAttributes.OUTPUT_CONTEXT,
				OutputContext.FORMAT);

		try
		{
			Enum element = (Enum) context.getValue(this);
			String s = this.getFormatter(locale, style, usage).print(element);
			buffer.append(s);
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public Object parseWithAttributes(
		CharSequence text,
		ParsePosition pos,
		AttributeSource attributes)
	{
		int old = pos.getIndex();

		Locale locale =
			(Locale) attributes.get(
				FormatAttributes.LOCALE,
				Locale.ROOT);
		TextWidth style =
			(TextWidth) attributes.get(
				FormatAttributes.TEXT_WIDTH,
				TextWidth.WIDE);
		OutputContext usage =
			(OutputContext) attributes.get(
				FormatAttributes.OUTPUT_CONTEXT,
				OutputContext.FORMAT);

		Object result =
			this.getFormatter(locale, style, usage)
				.parseAttributed(text, pos, this.enumType, attributes);

		// Here the retry depends on RETRY_OTHER_CONTEXT, which defaults to true, not on leniency.
		if (
			(result == null)
			&& ((Boolean) attributes.get(
					FormatAttributes.RETRY_OTHER_CONTEXT,
					Boolean.TRUE)).booleanValue())
		{
			pos.setErrorIndex(-1);
			pos.setIndex(old);
			usage =
				(usage == OutputContext.FORMAT)
					? OutputContext.STANDALONE
					: OutputContext.FORMAT;
			return
				this.getFormatter(locale, style, usage)
					.parseAttributed(text, pos, this.enumType, attributes);
		}

		return result;
	}

	@Override
	public boolean setValue(
		ValueTarget snapshot,
		int value)
	{
		Enum e;

		// Finds the constant whose ordinal plus one equals value, the inverse of getOrdinalValue.
		// A value of 0, a negative value or one past the constant count matches none and leaves
		// snapshot unchanged.
		for (Enum f : (Enum[]) this.enumType.getEnumConstants())
		{
			if (((f.ordinal() + 1) == value))
			{
				e = f;
				snapshot.set(this, e);
				return true;
			}
		}

		// kein passender Enum-Wert
		return false;
	}

	@Override
	public Object getDefaultValue()
	{
		return this.defaultValue;
	}

	@Override
	public Object getFallbackValue()
	{
		return this.fallbackValue;
	}

	@Override
	public boolean isLenient()
	{
		return false;
	}

	public TextAccessor getFormatter(
		Locale language,
		TextWidth style,
		OutputContext usage)
	{
		// Kind 101, 102 and 103 pick the iso8601 months, weekdays or quarters; any
		// other kind goes to Failures.unsupported.
		switch(this.kind)
		{
			case 101:
				return CalendarText.getInstance("iso8601", language).getStdMonths(style, usage);
			case 102:
				return CalendarText.getInstance("iso8601", language).getWeekdays(style, usage);
			case 103:
				return CalendarText.getInstance("iso8601", language).getQuarters(style, usage);
			default:
				// The null return is reached only if Failures.unsupported returns normally.
				Failures.unsupported(this.name());
				return null;
		}
	}

	// rethrows checked exceptions of the Appendable unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the throwable propagates as itself. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
