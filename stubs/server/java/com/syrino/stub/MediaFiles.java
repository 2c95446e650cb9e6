package com.syrino.stub;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The media files the stand-in serves under /files/: each entry of the seed's "media_files" is a
 * tone, generated as a 16-bit mono PCM WAV file of its "tone_hz" and "duration_ms".
 */
final class MediaFiles
{
    private static final int SAMPLE_RATE = 8000;

    private MediaFiles()
    {
    }

    /** The WAV bytes of [file]. */
    static byte[] generate(JsonObject file)
    {
        double hz = file.get("tone_hz").getAsDouble();
        int samples = (int) (file.get("duration_ms").getAsLong() * SAMPLE_RATE / 1000);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++)
        {
            // A tone that swells and fades once a second, so the waveform has shape.
            double envelope = 0.2 + 0.8 * Math.abs(Math.sin(Math.PI * i / SAMPLE_RATE));
            wav.putShort((short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * envelope * 12000));
        }
        return wav.array();
    }
}
